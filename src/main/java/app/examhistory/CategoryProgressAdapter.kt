/*
 * Shows one list row per exam result, each labeled with the same category string from the
 * constructor. The row gives the correct-of-total count and the percent score. getView inflates
 * row_examresult only when no recycled row is passed in, and keeps its subviews in a ViewHolder
 * stored as the row's tag, so later binds only reset text and colors. The percent picks one of
 * three color bands, applied to both the result and status texts.
 */
package app.examhistory

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.quiz.core.model.ExamResult
import com.alrarex.accuplacer.R
import app.support.text.helper.TextUtil

internal class CategoryProgressAdapter(
    private val activity: Activity,
    private val arrSubjectDate: ArrayList<ExamResult>,
    private val strCategory: String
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
        val examResult = arrSubjectDate[position]
        val vh: ViewHolder
        var view = convertView
        // A null convertView means there is no recycled row; the new row is inflated with no
        // parent, so it is not attached to the list here.
        if (view == null) {
            val mInflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.row_examresult, null)
            vh = ViewHolder(view)
            view?.tag = vh
        } else {
            // A recycled row is assumed to carry a ViewHolder tag, which holds for rows this
            // adapter inflated itself.
            vh = view.tag as ViewHolder
        }
        // Every row shows the same category text, because it comes from the constructor and not
        // from the ExamResult.
        vh.categoryText!!.text = strCategory
        vh.resultText!!.text = String.format(
            "%d of %d "
                    + "correct", examResult.correct, examResult.total
        )
        val percent = examResult.percent
        vh.statusText!!.text = "$percent%"
        // Bands by percent: 50 gives red, 51 and 75 give orange, 76 gives green. Each branch sets
        // a color, so a recycled row never keeps the previous row's color.
        if (percent <= 50) {
            TextUtil.setColor(activity, R.color.redcolor, vh.resultText!!)
            TextUtil.setColor(activity, R.color.redcolor, vh.statusText!!)
        } else if (percent > 50 && percent <= 75) {
            TextUtil.setColor(activity, R.color.orangecolor, vh.resultText!!)
            TextUtil.setColor(activity, R.color.orangecolor, vh.statusText!!)
        } else {
            TextUtil.setColor(activity, R.color.greencolor, vh.resultText!!)
            TextUtil.setColor(activity, R.color.greencolor, vh.statusText!!)
        }
        // The divider is made transparent on every bind, so no row shows it.
        vh.divider!!.setBackgroundColor(Color.TRANSPARENT)
        return view as View
    }

    private class ViewHolder(view: View?) {
        val divider: View? = view?.findViewById<View>(R.id.line)
        val categoryText: TextView? = view?.findViewById<View>(R.id.tvCategory) as TextView?
        val resultText: TextView? = view?.findViewById<View>(R.id.tvResult) as TextView?
        val statusText: TextView? = view?.findViewById<View>(R.id.tvStatus) as TextView?

    }
}
