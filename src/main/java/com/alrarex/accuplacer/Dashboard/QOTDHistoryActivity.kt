/*
 * Shows the user's question-of-the-day history. loadHistory reads every record from the database
 * and has sortAndFilter reorder it by the saved filter preference. It then derives the correct
 * count, attempt count and percentage, and puts them in a progress ring and labels. For a
 * recognized filter, sortAndFilter clears the row container and has populateList inflate one row
 * per item. showFilterDialog builds a four-button dialog whose labels depend on the current
 * filter. The arrData list is shared by all of these methods, and pref must be set before any of
 * them run, since sortAndFilter reads it.
 */
package com.alrarex.accuplacer.Dashboard

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import br.com.gilson.tlcpb.widget.TwoLevelCircularProgressBar

import com.alrarex.accuplacer.R
import com.alrarex.accuplacer.utility_database.MyApplication

import app.quiz.core.ViewIds
import app.quiz.ui.listener.RowClickListener
import app.quiz.core.model.QotdItem

import app.quiz.ui.AppDatabase
import app.quiz.ui.QuizPreferences

import unnamed.ActionClickListener
import unnamed.FilterOptionListener

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Locale

/**
 * All four fields are lateinit, so touching pref or db before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class QOTDHistoryActivity : Activity() {
    lateinit var dialog: Dialog
    /**
     * Holds the rows in display order; sortAndFilter swaps in a new list object, so code should
     * re-read this field rather than keep an older reference.
     */
    lateinit var arrData: ArrayList<QotdItem>
    lateinit var pref: QuizPreferences
    lateinit var db: AppDatabase

    /**
     * Counting happens after sortAndFilter, but reordering does not change the totals because
     * every branch keeps the same items, apart from dropping statuses other than 0 or 1 in the
     * answer filters.
     */
    fun loadHistory() {
        db = MyApplication.getDatabase()!!
        arrData = ArrayList<QotdItem>()

        // The empty list created on the previous line is discarded here in favour of the database
        // result.
        arrData = db.getAllHistory()
        sortAndFilter()
        var correct = 0
        var i = 0
        while (i < arrData.size) {
            // Only status 1 counts as correct; every other value counts as an attempt only.
            if (arrData[i]!!.status == 1) {
                correct++
            }
            i++
        }
        var percent: Int = 0
        // Guards the division when the history is empty, leaving percent at 0.
        if (arrData.size > 0) {
            // Integer division truncates, so 2 correct out of 3 gives 200 / 3 = 66.
            percent = correct * 100 / arrData.size
        }
        findViewById<TwoLevelCircularProgressBar>(ViewIds.QOTDHistoryprogress).setProgressValue(percent.toFloat())
        findViewById<TextView>(ViewIds.tvCorrect).setText(correct.toString())
        findViewById<TextView>(ViewIds.tvAttempt).setText(arrData.size.toString())
        // The streak label is written only for a nonzero streak; otherwise it keeps the text from
        // the layout.
        if (pref.getCurrentStreak() != 0) {
            findViewById<TextView>(ViewIds.tvCurrentStreak).setText(pref.getCurrentStreak().toString())
        }
        val progress = "$percent%"
        findViewById<TextView>(ViewIds.tvPercentcorrect).setText(progress)

        // A percent of 50 or less is red, 51 to 75 is orange and above 75 is green, so 66 shows
        // orange.
        val color = if (percent <= 50) R.color.redcolor else if (percent > 50 && percent <= 75) R.color.orangecolor else R.color.greencolor
        findViewById<TextView>(ViewIds.tvPercentcorrect).setTextColor(resources
            .getColor(color))

        // The span runs from 0 to progress.length, so in "66%\nCorrect" only "66%" gets the app
        // colour.
        val str = progress + "\nCorrect"
        var spanText: SpannableString = SpannableString(str)
        var result: ForegroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.appcolor))
        spanText.setSpan(result, 0, progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(ViewIds.tvProgressValue).setText(spanText)
    }

    /**
     * Appends rows without clearing the container, so callers must remove old rows first, as
     * sortAndFilter does.
     */
    fun populateList() {
        var i = 0
        while (i < arrData.size) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val mView = inflater.inflate(R.layout.row_listqotdhistory, null)
            val item: QotdItem = arrData.get(i)

            mView.findViewById<TextView>(ViewIds.tvQuestion)!!.text = item.strQuestion
            // The item id is stored as the tag of the question view, which is the only place a row
            // keeps it.
            mView.findViewById<TextView>(ViewIds.tvQuestion)!!.tag = item.id
            mView.findViewById<TextView>(ViewIds.tvDate)!!.text = item.date()

            // The last row hides its divider line, and every other row shows it.
            if (i == arrData.size - 1) mView.findViewById<View>(ViewIds.line)!!
                .visibility = View.GONE else mView.findViewById<View>(ViewIds.line)!!
                .visibility = View.VISIBLE

            // Status 1 is shown as correct; any other value is shown as incorrect in red.
            if (item.status == 1) {
                mView.findViewById<TextView>(ViewIds.tvStatus)!!
                    .text = resources.getString(R.string.correct)
                mView.findViewById<TextView>(ViewIds.tvStatus)!!.setTextColor(resources
                    .getColor(R.color.greencolor))

            } else {
                mView.findViewById<TextView>(ViewIds.tvStatus)!!
                    .text = resources.getString(R.string.incorrect)
                mView.findViewById<TextView>(ViewIds.tvStatus)!!.setTextColor(resources
                    .getColor(R.color.redcolor))
            }

            // Each row gets its own listener built with the activity and that row's view.
            mView.setOnClickListener(
                RowClickListener(
                    this,
                    mView
                )
            )

            findViewById<LinearLayout>(ViewIds.linearlistQotdHistory).addView(mView)
            i++
        }
    }

    /**
     * Compares date strings in the form full month name, two-digit day, four-digit year, parsed
     * with the default locale. Arguments must be Strings in that form, otherwise the cast or parse
     * throws.
     */
    inner class DateAscComparator : Comparator<Any?> {
        var dateFormat: SimpleDateFormat =
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

        override fun compare(string1: Any?, string2: Any?): Int {
            var string1 = string1 as String
            var string2 = string2 as String
            return dateFormat.parse(string1).compareTo(dateFormat.parse(string2))
        }
    }

    /**
     * Same parsing as the ascending comparator, with the arguments swapped so later dates come
     * first.
     */
    inner class DateDescComparator : Comparator<Any?> {
        var dateFormat: SimpleDateFormat =
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

        override fun compare(string1: Any?, string2: Any?): Int {
            var string1 = string1 as String
            var string2 = string2 as String
            return dateFormat.parse(string2).compareTo(dateFormat.parse(string1))
        }
    }

    // Reorders arrData by the saved filter and redraws the list; unknown filters leave it untouched
    fun sortAndFilter() {
        // For the date orders, the dates are sorted on their own and then mapped back to items,
        // because the comparators work on strings, not on QotdItem.
        val dates: MutableList<String?> = ArrayList()
        val filtered: ArrayList<QotdItem> = ArrayList()
        var filteredRows:ArrayList<QotdItem> = ArrayList()

        when (pref.getFilterType()) {
            "Keep Date Ascending" -> {
                for (i in 0 until arrData.size) {
                    dates.add(arrData[i]!!.date())
                }
                Collections.sort(dates, DateAscComparator())
                // pick the first item for each sorted date that is not taken yet
                for (i in dates.indices) {
                    // When several items share a date, the contains check makes each later copy of
                    // that date pick the next unused item, so same-day items keep their original
                    // relative order.
                    for (j in 0 until arrData.size) {
                        val item: QotdItem = arrData.get(j)!!
                        if (item.date() == dates.get(i) && !filtered.contains(item)) {
                            filtered.add(item)
                            break
                        }
                    }
                }
                // Clears the list loaded from the database; the field ends up pointing at
                // filtered, which the loop above filled.
                arrData.clear()
                filteredRows = ArrayList<QotdItem>()
                arrData = filteredRows
                arrData = filtered

            }
            "Keep Date Descending" -> {
                for (i in 0 until arrData.size) {
                    dates.add(arrData[i]!!.date())
                }
                Collections.sort(dates, DateDescComparator())
                for (i in dates.indices) {
                    for (j in 0 until arrData.size) {
                        val item: QotdItem = arrData.get(j)!!
                        if (item.date() == dates.get(i) && !filtered.contains(item)) {
                            filtered.add(item)
                            break
                        }
                    }
                }
                arrData.clear()
                filteredRows = ArrayList<QotdItem>()
                arrData = filteredRows
                arrData = filtered
            }
            "Keep Correct Answer" -> {
                // Keeps all items but moves correct ones first. Statuses [1, 0, 1] become [1, 1,
                // 0], and items with any status other than 0 or 1 are dropped.
                for (i in 0 until arrData.size) {
                    val item: QotdItem = arrData.get(i)!!
                    if (item.status == 1) filtered.add(item)
                }
                for (i in arrData.indices) {
                    val item: QotdItem = arrData.get(i)!!
                    if (item.status == 0) filtered.add(item)
                }
                arrData.clear()
                filteredRows = ArrayList<QotdItem>()
                arrData = filteredRows
                arrData = filtered
            }
            "Keep Incorrect Answer" -> {
                // Mirror of the correct-first branch: status 0 items come first, then status 1,
                // and other statuses are dropped.
                for (i in 0 until arrData.size) {
                    val item: QotdItem = arrData.get(i)!!
                    if (item.status == 0) filtered.add(item)
                }

                for (i in arrData.indices) {
                    val item: QotdItem = arrData.get(i)!!
                    if (item.status == 1) filtered.add(item)
                }

                arrData.clear()
                filteredRows = ArrayList<QotdItem>()
                arrData = filteredRows
                arrData = filtered
            }
            else -> return
        }

        // Old rows are removed first because populateList only appends.
        findViewById<LinearLayout>(ViewIds.linearlistQotdHistory).removeAllViews()
        populateList()
    }

    /**
     * Button 4 shows the current filter with its "Keep" label, and buttons 1 to 3 list the other
     * three choices. Each button's tag equals its text.
     */
    public fun showFilterDialog() {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_filter)
        val btnOption1 = dialog.findViewById<View>(R.id.btn1) as Button
        val btnOption2 = dialog.findViewById<View>(R.id.btn2) as Button
        val btnOption3 = dialog.findViewById<View>(R.id.btn3) as Button
        val btnOption4 = dialog.findViewById<View>(R.id.btn4) as Button

        // If the saved filter matches none of the four names, the buttons keep their layout text
        // and get no tags.
        when (pref.getFilterType()) {
            "Keep Date Ascending" -> {
                btnOption4.text = "Keep Date Ascending"
                btnOption1.text = "Date Descending"
                btnOption2.text = "Correct Answer"
                btnOption3.text = "Incorrect Answer"
                btnOption4.tag = "Keep Date Ascending"
                btnOption1.tag = "Date Descending"
                btnOption2.tag = "Correct Answer"
                btnOption3.tag = "Incorrect Answer"

            }
            "Keep Date Descending" -> {
                btnOption4.text = "Keep Date Descending"
                btnOption1.text = "Date Ascending"
                btnOption2.text = "Correct Answer"
                btnOption3.text = "Incorrect Answer"
                btnOption4.tag = "Keep Date Descending"
                btnOption1.tag = "Date Ascending"
                btnOption2.tag = "Correct Answer"
                btnOption3.tag = "Incorrect Answer"
            }
            "Keep Correct Answer" -> {
                btnOption4.text = "Keep Correct Answer"
                btnOption1.text = "Date Ascending"
                btnOption2.text = "Date Descending"
                btnOption3.text = "Incorrect Answer"
                btnOption4.tag = "Keep Correct Answer"
                btnOption1.tag = "Date Ascending"
                btnOption2.tag = "Date Descending"
                btnOption3.tag = "Incorrect Answer"
            }
            "Keep Incorrect Answer" -> {
                btnOption4.text = "Keep Incorrect Answer"
                btnOption1.text = "Date Ascending"
                btnOption2.text = "Date Descending"
                btnOption3.text = "Correct Answer"
                btnOption4.tag = "Keep Incorrect Answer"
                btnOption1.tag = "Date Ascending"
                btnOption2.tag = "Date Descending"
                btnOption3.tag = "Correct Answer"
            }

        }

        // Each listener gets the button's position index (0 to 3), the activity and the button
        // itself.
        val onFilter = FilterOptionListener(
            0,
            this,
            btnOption1
        )
        btnOption1.setOnClickListener(onFilter)

        btnOption2.setOnClickListener(
            FilterOptionListener(
                1,
                this,
                btnOption2
            )
        )

        btnOption3.setOnClickListener(
            FilterOptionListener(
                2,
                this,
                btnOption3
            )
        )

        btnOption4.setOnClickListener(

            FilterOptionListener(
                3,
                this,
                btnOption4
            )
        )

        // Re-sorts and redraws the list using the saved filter before the dialog appears.
        sortAndFilter()

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // The fullscreen flag is set before setContentView inflates the layout.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_qotdhistory)

        // The index passed to each ActionClickListener (0 for the filter text, 1 for the back
        // button) tells the two controls apart.
        findViewById<TextView>(ViewIds.tv_filter).setOnClickListener(ActionClickListener(0, this))
        findViewById<ImageButton>(ViewIds.imbtn_back).setOnClickListener(ActionClickListener(1, this))

        // pref must exist before loadHistory, because sortAndFilter reads the filter type from it.
        pref = QuizPreferences(this)
        loadHistory()
    }

    companion object {

        @JvmStatic
        fun closeActivity(activity: QOTDHistoryActivity) {
            activity.finish()
        }

        @JvmStatic
        fun openFilterDialog(activity: QOTDHistoryActivity) {
            activity.showFilterDialog()
        }
    }
}
