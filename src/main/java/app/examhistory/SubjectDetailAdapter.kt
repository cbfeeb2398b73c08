/*
 * Lists exam results for one subject, one row per result, showing the result's date and percent
 * score. It uses the same tag-cached ViewHolder pattern as the other adapters, inflating
 * row_list_subprogressdetail only when no row is recycled. Only the score text is colored, using
 * the same 50 and 75 percent cutoffs as the other adapters.
 */
package app.examhistory

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.quiz.core.model.ExamResult
import com.alrarex.accuplacer.R

internal class SubjectDetailAdapter(
    private val activity: Activity,
    private val arrSubjectDate: ArrayList<ExamResult>
) :
    BaseAdapter() {
    override fun getCount(): Int {
        return arrSubjectDate.size
    }

    override fun getItem(location: Int): Any {
        return arrSubjectDate[location]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val examresult = arrSubjectDate[position]
        val vh: ViewHolder
        var view = convertView
        if (view == null) {
            val mInflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.row_list_subprogressdetail, null)
            vh = ViewHolder(view)
            view?.tag = vh
        } else {
            // The holder of a recycled row comes from its tag, which was set when the row was
            // first inflated here.
            vh = view.tag as ViewHolder
        }
        // The date is shown as it is stored in ExamResult, with no formatting.
        vh.dateText!!.text = examresult.date
        val percentage = examresult.percent
        vh.scoreText!!.text = "$percentage%"
        val res = activity.resources
        // Example: a percent of 60 is above 50 and at most 75, so the score text turns orange.
        if (percentage <= 50) {
            vh.scoreText!!.setTextColor(res.getColor(R.color.redcolor))
        } else if (percentage > 50 && percentage <= 75) {
            vh.scoreText!!.setTextColor(res.getColor(R.color.orangecolor))
        } else {
            vh.scoreText!!.setTextColor(res.getColor(R.color.greencolor))
        }
        return view as View
    }

    private class ViewHolder(view: View?) {
        val dateText: TextView? = view?.findViewById<View>(R.id.tv_Date) as TextView?
        val scoreText: TextView? = view?.findViewById<View>(R.id.tv_examscore) as TextView?

    }
}
