/*
 * Shows one list row per ExamHistory entry, with its category, correct and attempted counts,
 * remaining count and percent. It uses the same inflate-once, tag-cached ViewHolder pattern as the
 * other adapters, here with row_examhistory. It also uses the same red, orange and green percent
 * bands. getItem returns the ExamHistory itself, which ExamHistoryItemClickListener depends on
 * when it casts the tapped item.
 */
package app.examhistory

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.quiz.core.model.ExamHistory
import com.alrarex.accuplacer.R
import app.support.text.helper.TextUtil

internal class ExamHistoryAdapter(
    private val activity: Activity,
    private val arrExamHistory: ArrayList<ExamHistory>
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return arrExamHistory.size
    }

    override fun getItem(location: Int): Any {
        return arrExamHistory[location]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val examHistory = arrExamHistory[position]
        val vh: ViewHolder
        var view = convertView
        // A row is inflated only when the list has none to recycle; otherwise the holder is read
        // back from the tag set here.
        if (view == null) {
            val mInflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.row_examhistory, null)
            vh = ViewHolder(view)
            view?.tag = vh
        } else {
            vh = view.tag as ViewHolder
        }
        // Text is set through safe calls, so a missing TextView is skipped at this step.
        vh.tvCategory?.text = examHistory.strCategory
        // With correct 7, attempted 10 and remaining 5, the joined format string gives "7 of 10
        // Correct | 5 remaining".
        vh.tvResult?.text = String.format(
            "%d of %d "
                    + " Correct | %d remaining",
            examHistory.correct,
            examHistory.attempted,
            examHistory.remaining
        )
        val percentage = examHistory.percent
        vh.tvStatus?.text = "$percentage%"
        // The color thresholds match CategoryProgressAdapter: 50 or below is red, 51 to 75 is
        // orange, and above 75 is green.
        if (percentage <= 50) {
            TextUtil.setColor(activity, R.color.redcolor, vh.tvResult!!)
            TextUtil.setColor(activity, R.color.redcolor, vh.tvStatus!!)
        } else if (percentage > 50 && percentage <= 75) {
            TextUtil.setColor(activity, R.color.orangecolor, vh.tvResult!!)
            TextUtil.setColor(activity, R.color.orangecolor, vh.tvStatus!!)
        } else {
            TextUtil.setColor(activity, R.color.greencolor, vh.tvResult!!)
            TextUtil.setColor(activity, R.color.greencolor, vh.tvStatus!!)
        }
        return view as View
    }

    private class ViewHolder(view: View?) {
        val tvCategory: TextView? = view?.findViewById<View>(R.id.tv_Category) as TextView?
        val tvResult: TextView? = view?.findViewById<View>(R.id.tv_Result) as TextView?
        val tvStatus: TextView? = view?.findViewById<View>(R.id.tv_Status) as TextView?

    }
}
