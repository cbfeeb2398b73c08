/*
 * Shows the question of the day in one of two modes, chosen in onCreate from the "comingFrom"
 * intent extra: a fresh, answerable question with its options possibly shuffled, or an answered
 * view where the correct option and the user's saved answer are marked. Both modes read the
 * question id from QuizPreferences under qotdQueId and load the question from AppDatabase. Every
 * click on the back button, the four answer rows, submit and explanation goes to a
 * QotdClickListener built with a code from 0 to 6 and this activity. updateDailyStreak compares
 * the last answered date in the database with the notification time in preferences to grow or
 * reset the streak.
 */
package com.alrarex.accuplacer.Dashboard

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alrarex.accuplacer.R
import com.alrarex.accuplacer.utility_database.MyApplication
import app.support.text.helper.TextUtil
import app.quiz.core.model.Question
import app.quiz.core.model.QotdAnswer
import app.quiz.core.ViewIds
import app.quiz.ui.AppDatabase
import app.quiz.ui.QuizPreferences
import unnamed.QotdClickListener
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class QOTDActivity : Activity() {
    /**
     * Set only when a lookup returns at least one question, so reading it after an empty lookup
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pracObj: Question
    lateinit var db: AppDatabase
    /**
     * Holds the id read from preferences and passed to the database lookups, not a position in a
     * local list.
     */
    var questionIndex: Int = 0
    lateinit var pref: QuizPreferences
    var selectedAnswer = ""
    /**
     * Keyed by view id; a stored null counts as a miss under the elvis operator, so that id is
     * looked up again on the next call.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Looks up a view by id once and keeps it for later calls.
     */
    fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    /**
     * The options are filled in stored order here, not shuffled, and the rows are locked. The
     * correct answer is marked green first, and the user's saved answer is marked afterwards, so a
     * wrong pick shows red alongside the green correct row, while a right pick simply paints the
     * same row green again.
     */
    fun showAnsweredState() {
        findViewById<Button>(ViewIds.btnSubmit).visibility = View.GONE
        findViewById<Button>(ViewIds.btnshowExplanation).visibility = View.VISIBLE

        // Reads the id again from preferences instead of relying on the field, defaulting to 0
        // when nothing is saved.
        questionIndex = pref.prefs.getInt(pref.qotdQueId, 0)

        val arrQuestionArray = db.getQuestionById(questionIndex)
        // With no matching question, the text views keep whatever they already showed, and the
        // answer pass below still compares against those texts.
        if (arrQuestionArray.size > 0) {
            pracObj = arrQuestionArray[0]
            findViewById<TextView>(ViewIds.tvQuestion).text = pracObj.getQuestion()
            findViewById<TextView>(ViewIds.tvAns1).text = pracObj.getOption1()
            findViewById<TextView>(ViewIds.tvAns2).text = pracObj.getOption2()
            findViewById<TextView>(ViewIds.tvAns3).text = pracObj.getOption3()
            findViewById<TextView>(ViewIds.tvAns4).text = pracObj.getOption4()

            // Every row is reset to the default colour and no icon first, so marks left from an
            // earlier showing (such as the arrow of the picked row) do not carry over.
            TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns1))
            TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns2))
            TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns3))
            TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns4))
            findViewById<ImageView>(ViewIds.iv_ans1).setImageResource(0)
            findViewById<ImageView>(ViewIds.iv_ans2).setImageResource(0)
            findViewById<ImageView>(ViewIds.iv_ans3).setImageResource(0)
            findViewById<ImageView>(ViewIds.iv_ans4).setImageResource(0)

            // The explanation stays hidden until the explanation button, shown above, is used.
            findViewById<LinearLayout>(ViewIds.linearAns).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.linearExplanation).visibility = View.GONE
            // Rows stop taking clicks so a saved answer cannot be changed from this view.
            findViewById<RelativeLayout>(ViewIds.relAns1).isClickable = false
            findViewById<RelativeLayout>(ViewIds.relAns2).isClickable = false
            findViewById<RelativeLayout>(ViewIds.relAns3).isClickable = false
            findViewById<RelativeLayout>(ViewIds.relAns4).isClickable = false
            // Mark the correct answer
            if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns1), "tvAns1").equals(
                    pracObj.getCorrectAnswer()
                )
            ) {
                // Matching is by exact text against getCorrectAnswer, so the correct answer must
                // equal one option's text. The first matching row wins, and if no row matches,
                // none turns green.
                TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns1))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns2))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns3))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns4))
                findViewById<ImageView>(ViewIds.iv_ans1).setImageResource(R.drawable.icn_correct)
            } else if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns2), "tvAns2").equals(
                    pracObj.getCorrectAnswer()
                )
            ) {
                TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns2))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns1))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns3))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns4))
                findViewById<ImageView>(ViewIds.iv_ans2).setImageResource(R.drawable.icn_correct)
            } else if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns3), "tvAns3").equals(
                    pracObj.getCorrectAnswer()
                )
            ) {
                TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns3))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns1))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns2))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns4))
                findViewById<ImageView>(ViewIds.iv_ans3).setImageResource(R.drawable.icn_correct)
            } else if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns4), "tvAns4").equals(
                    pracObj.getCorrectAnswer()
                )
            ) {
                TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns4))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns1))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns2))
                TextUtil.setColor(this, R.color.title_font, findViewById<TextView>(ViewIds.tvAns3))
                findViewById<ImageView>(ViewIds.iv_ans4).setImageResource(R.drawable.icn_correct)
            }
        }

        // Mark the answer the user gave
        val arrQOTD: List<QotdAnswer> = db.getQotdAnswers(questionIndex)
        // Only the first saved answer for this id is used; with none saved, only the correct
        // option is marked.
        if (arrQOTD.size > 0) {

            val qotdAnswered = arrQOTD.get(0)
            if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns1), "tvAns1")
                    .equals(qotdAnswered.getAnswer())
            ) {
                // A correct value of 1 means right, and any other value is treated as wrong. For
                // example, if the saved answer equals the text in row 2 and correct is 0, row 2
                // turns red with the incorrect icon while the correct row stays green from the
                // earlier pass.
                if (qotdAnswered.correct == 1) {
                    TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns1))
                    findViewById<ImageView>(ViewIds.iv_ans1).setImageResource(R.drawable.icn_correct)
                } else {
                    TextUtil.setColor(this, R.color.redcolor, findViewById<TextView>(ViewIds.tvAns1))
                    findViewById<ImageView>(ViewIds.iv_ans1).setImageResource(R.drawable.icn_incorrect)
                }
            } else if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns2), "tvAns2")
                    .equals(qotdAnswered.getAnswer())
            ) {
                if (qotdAnswered.correct == 1) {
                    TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns2))
                    findViewById<ImageView>(ViewIds.iv_ans2).setImageResource(R.drawable.icn_correct)
                } else {
                    TextUtil.setColor(this, R.color.redcolor, findViewById<TextView>(ViewIds.tvAns2))
                    findViewById<ImageView>(ViewIds.iv_ans2).setImageResource(R.drawable.icn_incorrect)
                }
            } else if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns3), "tvAns3")
                    .equals(qotdAnswered.getAnswer())
            ) {
                if (qotdAnswered.correct == 1) {
                    TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns3))
                    findViewById<ImageView>(ViewIds.iv_ans3).setImageResource(R.drawable.icn_correct)
                } else {
                    TextUtil.setColor(this, R.color.redcolor, findViewById<TextView>(ViewIds.tvAns3))
                    findViewById<ImageView>(ViewIds.iv_ans3).setImageResource(R.drawable.icn_incorrect)
                }
            } else if (TextUtil.textOf(findViewById<TextView>(ViewIds.tvAns4), "tvAns4")
                    .equals(qotdAnswered.getAnswer())
            ) {
                if (qotdAnswered.correct == 1) {
                    TextUtil.setColor(this, R.color.greencolor, findViewById<TextView>(ViewIds.tvAns4))
                    findViewById<ImageView>(ViewIds.iv_ans4).setImageResource(R.drawable.icn_correct)
                } else {
                    TextUtil.setColor(this, R.color.redcolor, findViewById<TextView>(ViewIds.tvAns4))
                    findViewById<ImageView>(ViewIds.iv_ans4).setImageResource(R.drawable.icn_incorrect)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_qotd)

        pref = QuizPreferences(this)
        // Throws NullPointerException if the application has no database yet; every later branch
        // relies on db being set.
        db = MyApplication.getDatabase()!!

        // The codes passed to each QotdClickListener are 0 for back, 1 to 4 for the answer rows in
        // order, 5 for submit and 6 for the explanation button.
        findViewById<ImageButton>(ViewIds.imbtn_back)
            .setOnClickListener(QotdClickListener(0, this))
        findViewById<RelativeLayout>(ViewIds.relAns1)
            .setOnClickListener(QotdClickListener(1, this))
        findViewById<RelativeLayout>(ViewIds.relAns2)
            .setOnClickListener(QotdClickListener(2, this))
        findViewById<RelativeLayout>(ViewIds.relAns3)
            .setOnClickListener(QotdClickListener(3, this))
        findViewById<RelativeLayout>(ViewIds.relAns4)
            .setOnClickListener(QotdClickListener(4, this))
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(QotdClickListener(5, this))
        findViewById<Button>(ViewIds.btnshowExplanation)
            .setOnClickListener(QotdClickListener(6, this))

        // Throws if the extra is missing; any value other than "Dashboard" leads to the answered
        // view.
        if (intent.getStringExtra("comingFrom")!!.equals("Dashboard")) {

            questionIndex = pref.prefs.getInt(pref.qotdQueId, 0)
            // The fresh mode loads through getQotdQuestionById, while showAnsweredState uses
            // getQuestionById with the same id.
            val arrQuestionArray: List<Question> = db.getQotdQuestionById(questionIndex)
            // With an empty result, nothing is filled in and the layout keeps its defaults.
            if (arrQuestionArray.size > 0) {
                pracObj = arrQuestionArray.get(0)

                val AnswerList = ArrayList<String?>()
                AnswerList.add(pracObj.getOption1())
                AnswerList.add(pracObj.getOption2())
                AnswerList.add(pracObj.getOption3())
                AnswerList.add(pracObj.getOption4())

                // Keep the option order when an option refers to the others
                if (!pracObj.getOption3().contains("Both A") &&
                    !pracObj.getOption4().contains("Both A")
                ) {
                    // The check is case-sensitive and covers only options 3 and 4. For options
                    // "A", "B", "Both A and B", "None", option 3 matches, so the order stays
                    // fixed. Shuffling does not affect later marking, because showAnsweredState
                    // matches answers by text, not by position.
                    Collections.shuffle(AnswerList)
                }
                findViewById<TextView>(ViewIds.tvQuestion).setText(pracObj.getQuestion())
                findViewById<TextView>(ViewIds.tvAns1).setText(AnswerList.get(0))
                findViewById<TextView>(ViewIds.tvAns2).setText(AnswerList.get(1))
                findViewById<TextView>(ViewIds.tvAns3).setText(AnswerList.get(2))
                findViewById<TextView>(ViewIds.tvAns4).setText(AnswerList.get(3))
                findViewById<LinearLayout>(ViewIds.linearExplanation).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.linearAns).visibility = View.VISIBLE
                // This is the reverse of showAnsweredState: the rows accept a pick, submit is
                // shown and the explanation button is hidden.
                findViewById<RelativeLayout>(ViewIds.relAns1).isClickable = true
                findViewById<RelativeLayout>(ViewIds.relAns2).isClickable = true
                findViewById<RelativeLayout>(ViewIds.relAns3).isClickable = true
                findViewById<RelativeLayout>(ViewIds.relAns4).isClickable = true

                findViewById<Button>(ViewIds.btnshowExplanation).visibility = View.GONE
                findViewById<Button>(ViewIds.btnSubmit).visibility = View.VISIBLE

            }
        } else {
            showAnsweredState()
        }
    }


    fun updateDailyStreak() {
        // Both stored strings must follow this pattern in the device's default locale, or parse
        // throws ParseException; since month names are localized, a locale change between saving
        // and reading can break parsing.
        val dateFormat: SimpleDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        // An empty last date means no earlier answer is recorded, so the streak starts at 1.
        if (!db.getLastAnsweredDate().equals("")) {
            val startDate: Date? = dateFormat.parse(db.getLastAnsweredDate())
            // The notification time is read as a date string in the same pattern as the stored
            // answer date, so only the day part takes part in the comparison.
            val endDate: Date? = dateFormat.parse(pref.getQuestionNotificationTime())


            // Both dates parse to midnight of their day, so the difference is a whole number of
            // days, apart from a clock-change hour. SimpleDateFormat.parse(String) throws rather
            // than returning null, so the !! checks do not fire on bad input.
            val differenceDate = endDate!!.time - startDate!!.time
            // A gap of 172,800,000 ms, for instance, divides to exactly 2.0 days and so resets the
            // streak below.
            val daysIndex = Math.round(differenceDate / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
            // Only a gap of exactly one whole day extends the streak; zero, two or more days, or a
            // negative gap, resets it to 1. The gap is rounded to whole days, so the 23- or
            // 25-hour day of a clock change still counts as 1 day.
            if(daysIndex == 1) {
                // The streak is read and written back through preferences, so its value persists
                // between launches of the activity.
                pref.setCurrentStreak(pref.getCurrentStreak() + 1)
            }else{
                pref.setCurrentStreak(1)
            }
        } else {
            pref.setCurrentStreak(1)
        }
    }
}
