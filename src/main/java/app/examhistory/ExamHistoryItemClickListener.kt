/*
 * Handles a tap on an exam history row by opening SubjectProgressDetailActivity for that entry.
 * The tapped item is read back from the list's adapter as an ExamHistory. Its correct, attempted
 * and remaining counts go into the intent under fixed keys. Its categoryId is then turned into two
 * string extras, a "Category" name and a "catCorrAns" key, by a when branch for each id. The
 * activity is started through the owning ExamHistoryFragment.
 */
package app.examhistory

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import app.quiz.core.model.ExamHistory
import com.alrarex.accuplacer.ExamHistory.SubjectProgressDetailActivity

/**
 * Holds the fragment so that it can get an Activity context for the intent and launch the next
 * screen from it.
 */
class ExamHistoryItemClickListener(private val owner: ExamHistoryFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The cast needs the list's adapter to return ExamHistory items, which ExamHistoryAdapter
        // does; any other item type throws ClassCastException here.
        val obj = parent.getItemAtPosition(position) as ExamHistory
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // tap arrives.
        val intent = Intent(owner.requireActivity(), SubjectProgressDetailActivity::class.java)
        // These three count extras are put before the category branch, so they are sent for any
        // categoryId.
        intent.putExtra("correctQue", obj.correct)
        intent.putExtra("attemptQue", obj.attempted)
        intent.putExtra("remainingQue", obj.remaining)
        // Ids outside 1..32 open the detail screen without category extras
        when (obj.categoryId) {
            // Each branch follows one pattern: id n sends "Category" = "Category" + n and
            // "catCorrAns" = "Cat" + n + "CorrAns". For example, id 7 sends "Category7" and
            // "Cat7CorrAns".
            1 -> {
                intent.putExtra("Category", "Category1")
                intent.putExtra("catCorrAns", "Cat1CorrAns")
            }
            2 -> {
                intent.putExtra("Category", "Category2")
                intent.putExtra("catCorrAns", "Cat2CorrAns")
            }
            3 -> {
                intent.putExtra("Category", "Category3")
                intent.putExtra("catCorrAns", "Cat3CorrAns")
            }
            4 -> {
                intent.putExtra("Category", "Category4")
                intent.putExtra("catCorrAns", "Cat4CorrAns")
            }
            5 -> {
                intent.putExtra("Category", "Category5")
                intent.putExtra("catCorrAns", "Cat5CorrAns")
            }
            6 -> {
                intent.putExtra("Category", "Category6")
                intent.putExtra("catCorrAns", "Cat6CorrAns")
            }
            7 -> {
                intent.putExtra("Category", "Category7")
                intent.putExtra("catCorrAns", "Cat7CorrAns")
            }
            8 -> {
                intent.putExtra("Category", "Category8")
                intent.putExtra("catCorrAns", "Cat8CorrAns")
            }
            9 -> {
                intent.putExtra("Category", "Category9")
                intent.putExtra("catCorrAns", "Cat9CorrAns")
            }
            // Two-digit ids are written in full with no padding, so 10 gives "Category10" and
            // "Cat10CorrAns".
            10 -> {
                intent.putExtra("Category", "Category10")
                intent.putExtra("catCorrAns", "Cat10CorrAns")
            }
            11 -> {
                intent.putExtra("Category", "Category11")
                intent.putExtra("catCorrAns", "Cat11CorrAns")
            }
            12 -> {
                intent.putExtra("Category", "Category12")
                intent.putExtra("catCorrAns", "Cat12CorrAns")
            }
            13 -> {
                intent.putExtra("Category", "Category13")
                intent.putExtra("catCorrAns", "Cat13CorrAns")
            }
            14 -> {
                intent.putExtra("Category", "Category14")
                intent.putExtra("catCorrAns", "Cat14CorrAns")
            }
            15 -> {
                intent.putExtra("Category", "Category15")
                intent.putExtra("catCorrAns", "Cat15CorrAns")
            }
            16 -> {
                intent.putExtra("Category", "Category16")
                intent.putExtra("catCorrAns", "Cat16CorrAns")
            }
            // The receiving screen has to read these two extras under exactly these keys and value
            // spellings, because nothing here checks them.
            17 -> {
                intent.putExtra("Category", "Category17")
                intent.putExtra("catCorrAns", "Cat17CorrAns")
            }
            18 -> {
                intent.putExtra("Category", "Category18")
                intent.putExtra("catCorrAns", "Cat18CorrAns")
            }
            19 -> {
                intent.putExtra("Category", "Category19")
                intent.putExtra("catCorrAns", "Cat19CorrAns")
            }
            20 -> {
                intent.putExtra("Category", "Category20")
                intent.putExtra("catCorrAns", "Cat20CorrAns")
            }
            21 -> {
                intent.putExtra("Category", "Category21")
                intent.putExtra("catCorrAns", "Cat21CorrAns")
            }
            22 -> {
                intent.putExtra("Category", "Category22")
                intent.putExtra("catCorrAns", "Cat22CorrAns")
            }
            23 -> {
                intent.putExtra("Category", "Category23")
                intent.putExtra("catCorrAns", "Cat23CorrAns")
            }
            24 -> {
                intent.putExtra("Category", "Category24")
                intent.putExtra("catCorrAns", "Cat24CorrAns")
            }
            25 -> {
                intent.putExtra("Category", "Category25")
                intent.putExtra("catCorrAns", "Cat25CorrAns")
            }
            26 -> {
                intent.putExtra("Category", "Category26")
                intent.putExtra("catCorrAns", "Cat26CorrAns")
            }
            27 -> {
                intent.putExtra("Category", "Category27")
                intent.putExtra("catCorrAns", "Cat27CorrAns")
            }
            28 -> {
                intent.putExtra("Category", "Category28")
                intent.putExtra("catCorrAns", "Cat28CorrAns")
            }
            29 -> {
                intent.putExtra("Category", "Category29")
                intent.putExtra("catCorrAns", "Cat29CorrAns")
            }
            30 -> {
                intent.putExtra("Category", "Category30")
                intent.putExtra("catCorrAns", "Cat30CorrAns")
            }
            31 -> {
                intent.putExtra("Category", "Category31")
                intent.putExtra("catCorrAns", "Cat31CorrAns")
            }
            // 32 is the highest id handled; beyond this branch the when has no else.
            32 -> {
                intent.putExtra("Category", "Category32")
                intent.putExtra("catCorrAns", "Cat32CorrAns")
            }
        }
        // Starting from the fragment, not from its activity, keeps the launch tied to the fragment
        // that owns this listener.
        owner.startActivity(intent)
    }

}
