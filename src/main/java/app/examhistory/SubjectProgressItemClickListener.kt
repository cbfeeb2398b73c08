/*
 * When an exam result row is tapped, the ExamResult goes into
 * SubjectProgressDetailActivity.examObj, and SubjectDateProgressActivity opens with that result's
 * date and the category text currently shown on screen.
 */
package app.examhistory

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.quiz.core.ViewIds
import app.quiz.core.model.ExamResult
import com.alrarex.accuplacer.ExamHistory.SubjectDateProgressActivity
import com.alrarex.accuplacer.ExamHistory.SubjectProgressDetailActivity

internal class SubjectProgressItemClickListener(
    private val activity: SubjectProgressDetailActivity
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val obj = parent.getItemAtPosition(position) as ExamResult
        // This shared field is written before the next line reads the date back from it, and it
        // keeps this result after the handler returns.
        SubjectProgressDetailActivity.examObj = obj
        val intent = Intent(activity, SubjectDateProgressActivity::class.java)
        intent.putExtra("Date", SubjectProgressDetailActivity.examObj.date)
        // The category is read from the displayed tvSubjectCategory text, so that view must exist
        // in the activity's layout when a row is tapped.
        intent.putExtra(
            "Category",
            (activity.findViewById<View>(ViewIds.tvSubjectCategory) as TextView).text.toString()
        )
        activity.startActivity(intent)
    }

}
