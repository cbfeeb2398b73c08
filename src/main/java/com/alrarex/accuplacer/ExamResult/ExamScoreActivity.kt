/*
 * Builds the score screen for a finished set of questions. It copies the answered questions into
 * the shared examScores list from one of three sources, chosen by a stored preference. It then
 * tallies correct and total counts for the whole set and for each category, and fills in the
 * summary views. initExamData must run after setContentView, because it resets every tally and
 * writes into the layout's views. onCreate's counting loop must finish before
 * populateCategoryRows, which reads the per-category lists through categoryMap and inflates one
 * row for each category that received at least one question.
 */
package com.alrarex.accuplacer.ExamResult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import br.com.gilson.tlcpb.widget.TwoLevelCircularProgressBar
import com.alrarex.accuplacer.R
import com.alrarex.accuplacer.Dashboard.PastExamActivity
import com.alrarex.accuplacer.ExamHistory.SubjectDateProgressActivity
import com.alrarex.accuplacer.Practice.ExamActivity
import com.alrarex.accuplacer.utility_database.MyApplication
import app.support.text.helper.TextUtil
import app.quiz.core.model.Question
import app.quiz.core.ViewIds
import app.examresult.ExamRowClickListener
import app.quiz.ui.AppDatabase
import app.quiz.ui.QuizPreferences
import unnamed.ExamStartClickListener

/**
 * Keeps all tallies in instance fields. They are valid only after onCreate has run initExamData
 * and the counting loop, in that order.
 */
class ExamScoreActivity : Activity() {
    /**
     * Assigned in initExamData from MyApplication.getDatabase(). populateCategoryRows reads it for
     * category names, so it must not run earlier.
     */
    lateinit var database: AppDatabase // AppDatabase instance
    lateinit var preferences: QuizPreferences

    /**
     * Counts only questions with status 0 or 1. correctCount counts only status 1, so correctCount
     * never exceeds totalCount.
     */
    private var totalCount: Int = 0
    private var correctCount: Int = 0

    // Data for correct and total count for each category
    private val categoryMap = HashMap<Int, ArrayList<Question>>()
    /**
     * Each entry that onCreate adds is the same categoryMap instance, not a snapshot. The list
     * therefore holds repeated references to one map.
     */
    private val categoryMapList = ArrayList<HashMap<Int, ArrayList<Question>>>()

    // Category Items
    var categoryItems1 = arrayListOf<Question>()
    /**
     * Slots 1 to 32 hold the status 0 or 1 questions whose catId equals the slot number.
     * categoryItemsFor maps a catId to its slot, and initExamData replaces every slot with a new
     * empty list.
     */
    var categoryItems2 = arrayListOf<Question>()
    var categoryItems3 = arrayListOf<Question>()
    var categoryItems4 = arrayListOf<Question>()
    var categoryItems5 = arrayListOf<Question>()
    var categoryItems6 = arrayListOf<Question>()
    var categoryItems7 = arrayListOf<Question>()
    var categoryItems8 = arrayListOf<Question>()
    var categoryItems9 = arrayListOf<Question>()
    var categoryItems10 = arrayListOf<Question>()
    var categoryItems11 = arrayListOf<Question>()
    var categoryItems12 = arrayListOf<Question>()
    var categoryItems13 = arrayListOf<Question>()
    var categoryItems14 = arrayListOf<Question>()
    var categoryItems15 = arrayListOf<Question>()
    var categoryItems16 = arrayListOf<Question>()
    var categoryItems17 = arrayListOf<Question>()
    var categoryItems18 = arrayListOf<Question>()
    var categoryItems19 = arrayListOf<Question>()
    var categoryItems20 = arrayListOf<Question>()
    var categoryItems21 = arrayListOf<Question>()
    var categoryItems22 = arrayListOf<Question>()
    var categoryItems23 = arrayListOf<Question>()
    var categoryItems24 = arrayListOf<Question>()
    var categoryItems25 = arrayListOf<Question>()
    var categoryItems26 = arrayListOf<Question>()
    var categoryItems27 = arrayListOf<Question>()
    var categoryItems28 = arrayListOf<Question>()
    var categoryItems29 = arrayListOf<Question>()
    var categoryItems30 = arrayListOf<Question>()
    var categoryItems31 = arrayListOf<Question>()
    var categoryItems32 = arrayListOf<Question>()

    // Correct count for each category
    private var correctCounts1 = arrayListOf<Int>()
    /**
     * Each correctCountsN list gets one entry of 1 per correct answer in category N. Only its size
     * is read, as that category's correct count.
     */
    private var correctCounts2 = arrayListOf<Int>()
    private var correctCounts3 = arrayListOf<Int>()
    private var correctCounts4 = arrayListOf<Int>()
    private var correctCounts5 = arrayListOf<Int>()
    private var correctCounts6 = arrayListOf<Int>()
    private var correctCounts7 = arrayListOf<Int>()
    private var correctCounts8 = arrayListOf<Int>()
    private var correctCounts9 = arrayListOf<Int>()
    private var correctCounts10 = arrayListOf<Int>()
    private var correctCounts11 = arrayListOf<Int>()
    private var correctCounts12 = arrayListOf<Int>()
    private var correctCounts13 = arrayListOf<Int>()
    private var correctCounts14 = arrayListOf<Int>()
    private var correctCounts15 = arrayListOf<Int>()
    private var correctCounts16 = arrayListOf<Int>()
    private var correctCounts17 = arrayListOf<Int>()
    private var correctCounts18 = arrayListOf<Int>()
    private var correctCounts19 = arrayListOf<Int>()
    private var correctCounts20 = arrayListOf<Int>()
    private var correctCounts21 = arrayListOf<Int>()
    private var correctCounts22 = arrayListOf<Int>()
    private var correctCounts23 = arrayListOf<Int>()
    private var correctCounts24 = arrayListOf<Int>()
    private var correctCounts25 = arrayListOf<Int>()
    private var correctCounts26 = arrayListOf<Int>()
    private var correctCounts27 = arrayListOf<Int>()
    private var correctCounts28 = arrayListOf<Int>()
    private var correctCounts29 = arrayListOf<Int>()
    private var correctCounts30 = arrayListOf<Int>()
    private var correctCounts31 = arrayListOf<Int>()
    private var correctCounts32 = arrayListOf<Int>()

    companion object {
        @JvmStatic lateinit var detailExamScores: ArrayList<Question>
        // Shared through the companion, so it outlives this instance. initExamData replaces it
        // with a fresh list on every create. After the counting loop in onCreate, it holds only
        // status 0 and 1 questions.
        @JvmStatic var examScores = arrayListOf<Question>()
    }

    /**
     * Returns the field's own list instance for catIds 1 to 32, so callers can add to it in place.
     * Any other catId gives null, and onCreate then counts the question overall but puts it in no
     * category.
     */
    private fun categoryItemsFor(catId: Int) = when (catId) {
        1 -> categoryItems1
        2 -> categoryItems2
        3 -> categoryItems3
        4 -> categoryItems4
        5 -> categoryItems5
        6 -> categoryItems6
        7 -> categoryItems7
        8 -> categoryItems8
        9 -> categoryItems9
        10 -> categoryItems10
        11 -> categoryItems11
        12 -> categoryItems12
        13 -> categoryItems13
        14 -> categoryItems14
        15 -> categoryItems15
        16 -> categoryItems16
        17 -> categoryItems17
        18 -> categoryItems18
        19 -> categoryItems19
        20 -> categoryItems20
        21 -> categoryItems21
        22 -> categoryItems22
        23 -> categoryItems23
        24 -> categoryItems24
        25 -> categoryItems25
        26 -> categoryItems26
        27 -> categoryItems27
        28 -> categoryItems28
        29 -> categoryItems29
        30 -> categoryItems30
        31 -> categoryItems31
        32 -> categoryItems32
        else  -> null
    }

    /**
     * Uses the same catId mapping as categoryItemsFor. A correct answer with a catId outside 1 to
     * 32 still raises correctCount but no per-category count.
     */
    private fun correctCountsFor(catId: Int) = when (catId) {
        1 -> correctCounts1
        2 -> correctCounts2
        3 -> correctCounts3
        4 -> correctCounts4
        5 -> correctCounts5
        6 -> correctCounts6
        7 -> correctCounts7
        8 -> correctCounts8
        9 -> correctCounts9
        10 -> correctCounts10
        11 -> correctCounts11
        12 -> correctCounts12
        13 -> correctCounts13
        14 -> correctCounts14
        15 -> correctCounts15
        16 -> correctCounts16
        17 -> correctCounts17
        18 -> correctCounts18
        19 -> correctCounts19
        20 -> correctCounts20
        21 -> correctCounts21
        22 -> correctCounts22
        23 -> correctCounts23
        24 -> correctCounts24
        25 -> correctCounts25
        26 -> correctCounts26
        27 -> correctCounts27
        28 -> correctCounts28
        29 -> correctCounts29
        30 -> correctCounts30
        31 -> correctCounts31
        32 -> correctCounts32
        else -> null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_examresult)
        // Must follow setContentView because initExamData looks up tvDate, tvTimeTaken and
        // linearList. It also loads examScores, which the loop below walks.
        initExamData()
        val imbtnBack = findViewById<ImageButton>(ViewIds.imbtnBack)
        imbtnBack?.setOnClickListener(ExamStartClickListener(0, this))
        val tvRetake = findViewById<TextView>(ViewIds.tv_retake)
        tvRetake?.setOnClickListener(ExamStartClickListener(1, this))

        // An index loop is used because the list shrinks while it is walked. Removing inside a
        // for-each over an ArrayList would throw ConcurrentModificationException.
        var i = 0
        while (i < examScores.size) {
            val question = examScores[i]
            if (question.status == 1) {
                correctCount += 1

                correctCountsFor(question.catId)?.run { add(1) }
            }
            // Statuses 0 and 1 count toward the total, and any other status is dropped from
            // examScores. For example, statuses [1, 0, 1, 2] give correctCount 2 and totalCount 3,
            // and the question with status 2 is removed.
            when (question.status) {
                1, 0 -> {
                    totalCount += 1

                    // apply adds the question to its category slot, and let stores that same list
                    // under the catId. Later puts for the same category only keep the key present.
                    // A null slot skips both steps.
                    categoryItemsFor(question.catId)
                        ?.apply { add(question)}
                        ?.let { categoryMap[question.catId] = it }

                    categoryMapList.add(categoryMap)
                }
                else -> {
                    examScores.remove(question)
                    // the next item now sits at this index, so step back once
                    i--
                }
            }
            i++
        }

        var correct = findViewById<TextView>(ViewIds.tvCorrect)
        correct?.text = correctCount.toString()
        var total = findViewById<TextView>(ViewIds.tvTotal)
        total?.text = totalCount.toString()

        // Integer division truncates the result. For example, 7 correct of 9 gives 700 / 9 = 77.
        // The zero guard covers an empty or fully filtered list.
        var percent = if (totalCount != 0) correctCount * 100 / totalCount else 0
        val examscoreProgress =
            findViewById<TwoLevelCircularProgressBar?>(ViewIds.examprogress)
        examscoreProgress!!.setProgressValue(percent)
        var percentageString = percent.toString() + "%"
        val tv = findViewById<TextView?>(ViewIds.tvExamScore)
        tv?.text = percentageString

        var color: Int
        // Thresholds are 0 to 50 red, 51 to 75 orange and 76 up green. So 50 shows red and 77
        // shows green.
        if (percent <= 50)
            color = R.color.redcolor
        else if (percent <= 75)
            color = R.color.orangecolor
        else
            color = R.color.greencolor

        findViewById<TextView>(ViewIds.tvExamScore)!!.setTextColor(resources.getColor(color))
        // Only the percentage part gets appcolor. The trailing line "Correct" keeps the view's
        // default text color.
        val span1 = SpannableString(
            TextUtil.concat(
                percentageString,
                "\nCorrect"
            )
        )
            span1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.appcolor)),
            0,
            percentageString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView?>(ViewIds.tvProgressValue)?.text = span1

        //---------------------------------- Caluclating Result ------------------------------------
        populateCategoryRows()
    }

    /**
     * The base call finishes this activity by default. PastExamActivity is then started as a new
     * screen, not resumed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, PastExamActivity::class.java))
    }
    /**
     * Adds one row per key in categoryMap, showing the category name, its percentage and an "x of
     * y correct" line. The text is colored by the same 50/75 thresholds as the overall score.
     */
    private fun populateCategoryRows() {
        for(i in 0 until categoryMap.size) {

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val resultView = inflater.inflate(R.layout.row_examresult, null)
            // HashMap keys are in hash order, not sorted by catId, so rows may not appear in catId
            // order. The key list is rebuilt on each pass.
            val catId = categoryMap.keys.toList()[i]

            resultView.findViewById<TextView>(ViewIds.tvCategory)!!.text =
                database.getCategoryName(catId)

            // The divider is hidden only on the last row, so no line trails the list.
            resultView.findViewById<View>(ViewIds.line).visibility =
                if (i == categoryMap.size - 1) View.GONE else View.VISIBLE

            when(catId) {
                in 1..32 -> {
                    // Here `return` leaves the whole method, not just this row. It cannot trigger,
                    // because every key in categoryMap came from a non-null slot in 1 to 32.
                    val correctCount =
                        correctCountsFor(catId) ?: return
                    val totalCount = categoryItemsFor(catId) ?: return
                    // The divisor is never zero, because a key is stored only right after a
                    // question is added to its slot. For example, 3 correct of 4 gives 300 / 4 =
                    // 75, which is orange.
                    val percentage = (correctCount.size * 100)/totalCount.size

                    resultView.findViewById<TextView>(ViewIds.tvResult)?.let { textView ->
                        val percentageText = String.format(
                            "%d of %d correct",
                            correctCount.size, totalCount.size
                        )
                        // tvResult shows only the percentage, and tvStatus shows the count text
                        // built just above.
                        textView.text = "$percentage%"
                        resultView.findViewById<TextView>(ViewIds.tvStatus).text = percentageText

                        TextUtil.style(
                            resultView.findViewById<TextView>(ViewIds.tvStatus), "view.tvStatus", catId
                        )

                        // Category 1 uses the same thresholds as every other category. Only in its
                        // red case is tvResult colored through TextUtil.setColor rather than
                        // setTextColor.
                        if (catId == 1){
                            when {
                                percentage <= 50 -> {
                                    TextUtil.setColor(this, R.color.redcolor, textView)
                                    TextUtil.setColor(
                                        this, R.color.redcolor,
                                        resultView.findViewById(ViewIds.tvStatus)
                                    )
                                }
                                percentage <= 75 -> {
                                    textView.setTextColor(
                                        resources.getColor(
                                            R.color.orangecolor
                                        )
                                    )
                                    TextUtil.setColor(
                                        this, R.color.orangecolor,
                                        resultView.findViewById(ViewIds.tvStatus)
                                    )
                                }
                                else -> {
                                    textView.setTextColor(
                                        resources.getColor(
                                            R.color.greencolor
                                        )
                                    )
                                    TextUtil.setColor(
                                        this, R.color.greencolor,
                                        resultView.findViewById(ViewIds.tvStatus)
                                    )
                                }
                            }
                        }else{
                            //all other subsection
                            if (percentage <= 50) {
                                textView.setTextColor(
                                    resources.getColor(
                                        R.color.redcolor
                                    )
                                )
                                TextUtil.setColor(
                                    this, R.color.redcolor,
                                    resultView.findViewById(ViewIds.tvStatus)
                                )
                            } else if (percentage <= 75) {
                                textView.setTextColor(
                                    resources.getColor(
                                        R.color.orangecolor
                                    )
                                )
                                TextUtil.setColor(
                                    this, R.color.orangecolor,
                                    resultView.findViewById(ViewIds.tvStatus)
                                )
                            } else {
                                textView.setTextColor(
                                    resources.getColor(
                                        R.color.greencolor
                                    )
                                )
                                TextUtil.setColor(
                                    this, R.color.greencolor,
                                    resultView.findViewById(ViewIds.tvStatus)
                                )
                            }
                        }
                    }
                }
            }
            // Each row gets its own listener bound to that row's view.
            resultView.setOnClickListener(ExamRowClickListener(this, resultView))

            // If linearList is absent, the row is built but never shown.
            findViewById<LinearLayout>(ViewIds.linearList)?.let { linearLayout ->
                linearLayout.addView(resultView)
            }
        }
    }

    private fun initExamData() {
        // A new list is assigned, and the sources are added by reference copy. Removing questions
        // in onCreate therefore leaves the source lists themselves unchanged.
        examScores = arrayListOf<Question>()
        categoryItems1 = arrayListOf()
        categoryItems2 = arrayListOf()
        categoryItems3 = arrayListOf()
        categoryItems4 = arrayListOf()
        categoryItems5 = arrayListOf()
        categoryItems6 = arrayListOf()
        categoryItems7 = arrayListOf()
        categoryItems8 = arrayListOf()
        categoryItems9 = arrayListOf()
        categoryItems10 = arrayListOf()
        categoryItems11 = arrayListOf()
        categoryItems12 = arrayListOf()
        categoryItems13 = arrayListOf()
        categoryItems14 = arrayListOf()
        categoryItems15 = arrayListOf()
        categoryItems16 = arrayListOf()
        categoryItems17 = arrayListOf()
        categoryItems18 = arrayListOf()
        categoryItems19 = arrayListOf()
        categoryItems20 = arrayListOf()
        categoryItems21 = arrayListOf()
        categoryItems22 = arrayListOf()
        categoryItems23 = arrayListOf()
        categoryItems24 = arrayListOf()
        categoryItems25 = arrayListOf()
        categoryItems26 = arrayListOf()
        categoryItems27 = arrayListOf()
        categoryItems28 = arrayListOf()
        categoryItems29 = arrayListOf()
        categoryItems30 = arrayListOf()
        categoryItems31 = arrayListOf()
        categoryItems32 = arrayListOf()

        correctCounts1 = arrayListOf()
        correctCounts2 = arrayListOf()
        correctCounts3 = arrayListOf()
        correctCounts4 = arrayListOf()
        correctCounts5 = arrayListOf()
        correctCounts6 = arrayListOf()
        correctCounts7 = arrayListOf()
        correctCounts8 = arrayListOf()
        correctCounts9 = arrayListOf()
        correctCounts10 = arrayListOf()
        correctCounts11 = arrayListOf()
        correctCounts12 = arrayListOf()
        correctCounts13 = arrayListOf()
        correctCounts14 = arrayListOf()
        correctCounts15 = arrayListOf()
        correctCounts16 = arrayListOf()
        correctCounts17 = arrayListOf()
        correctCounts18 = arrayListOf()
        correctCounts19 = arrayListOf()
        correctCounts20 = arrayListOf()
        correctCounts21 = arrayListOf()
        correctCounts22 = arrayListOf()
        correctCounts23 = arrayListOf()
        correctCounts24 = arrayListOf()
        correctCounts25 = arrayListOf()
        correctCounts26 = arrayListOf()
        correctCounts27 = arrayListOf()
        correctCounts28 = arrayListOf()
        correctCounts29 = arrayListOf()
        correctCounts30 = arrayListOf()
        correctCounts31 = arrayListOf()
        correctCounts32 = arrayListOf()

        // Clearing here keeps counts from an earlier create of this instance from mixing into the
        // new tallies.
        categoryMap.clear()
        categoryMapList.clear()
        totalCount = 0
        correctCount = 0
        preferences = QuizPreferences(this)
        // Throws if MyApplication has no database, before any counting starts.
        this.database = MyApplication.getDatabase()!!
        val tvTime = findViewById<TextView>(ViewIds.tvDate)
        tvTime.text = preferences.prefs.getString(preferences.date, "")!!
        val tvTime1 = findViewById<TextView>(ViewIds.tvTimeTaken)
        tvTime1.text = preferences.prefs.getString(preferences.duration, "")!!

        // "SubjectDateProgress" and "PastExam" pick those screens' lists. Any other stored value
        // falls through to ExamActivity.questions.
        if (preferences.getComingFrom().equals("SubjectDateProgress")) {
            examScores.addAll(
                SubjectDateProgressActivity.getExamScores()
            )
        } else if (preferences.getComingFrom().equals("PastExam")) {
            examScores.addAll(
                PastExamActivity.arrPastExam
            )
        } else {
            examScores.addAll(
                ExamActivity.questions
            )
        }

        // An empty set hides the category list. onCreate still shows 0 of 0 and 0%, which falls in
        // the red range.
        if (examScores.size == 0) {
            val layout = findViewById<LinearLayout>(ViewIds.linearList)
            layout.visibility = View.GONE
        }
    }
}
