/*
 * Runs a timed practice exam. It loads a question list into the shared companion list, shows one
 * question at a time with four options, writes each tapped option to the database and, on submit,
 * builds a per-category exam result and opens the score screen. The stored "last screen" value
 * sets the mode: "DetailExamScore" is a read-only review with the timer hidden and rows not
 * clickable, "ExamScore" restarts the same list, and "ViewAll" resumes at a saved question and
 * elapsed time. onResume picks the list and question, showQuestion fills the views, the
 * highlightAnswer methods mark picks and return 1 or 0, and saveResults tallies the list.
 * startTimer makes a new Timer without stopping the old one, so callers run cancelTimer first.
 */
package com.alrarex.accuplacer.Practice

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

import com.alrarex.accuplacer.Dashboard.PastExamActivity
import com.alrarex.accuplacer.ExamResult.DetailExamScoreActivity
import com.alrarex.accuplacer.ExamResult.ExamScoreActivity
import com.alrarex.accuplacer.R
import com.alrarex.accuplacer.utility_database.MyApplication

import app.quiz.core.listener.ExamTimerTask
import app.quiz.core.listener.ExamTouchListener
import app.quiz.core.model.ExamResult
import app.quiz.core.model.Question
import app.quiz.ui.AppDatabase
import app.quiz.ui.QuizPreferences
import shared.text.outline.format.EntryAppender

import kotlinx.android.synthetic.main.activity_exam.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Timer

class ExamActivity : Activity() {

    /**
     * Settings shared with the other screens. Besides the last screen, it holds the elapsed
     * seconds, the current question key, the question mode and the answer mode that this activity
     * reads and writes.
     */
    lateinit var prefs: QuizPreferences
    /**
     * Replaced by every startTimer call. cancelTimer stops only the instance held here, so a Timer
     * still running when startTimer replaces it can no longer be cancelled.
     */
    private lateinit var timer: Timer
    lateinit var database: AppDatabase
    /**
     * Database id of the question on screen, set by showQuestion. recordAnswer,
     * reloadCurrentQuestion, the flag button and openViewAll all read it, so it must match the
     * shown question before any of them runs.
     */
    var currentQueId: Int = 0
    /**
     * 1-based position in questions; the list index is always currentQuestionNo - 1, and prev/next
     * keep it within 1..totalQuestions.
     */
    var currentQuestionNo: Int = 1
    /**
     * Copy of questions.size taken in onResume. nextQuestion, reloadCurrentQuestion and the
     * last-question checks use it as the bound.
     */
    var totalQuestions: Int = 0
    /**
     * The four option texts of the shown question in display order. showQuestion rebuilds it and
     * showAnswerTexts reads indices 0 to 3.
     */
    lateinit var answers: ArrayList<String>
    /**
     * Counts submitted questions whose answer text equals correctAnswer. Only the ExamScore path
     * of onResume resets it to 0, and saveResults does not read it.
     */
    var score = 0
    /**
     * Elapsed seconds formatted by updateTimerLabel. onResume sets it to 0 or to the value saved
     * in prefs, and openViewAll saves it before leaving.
     */
    var timerSeconds = 0
    /**
     * Set by showQuestion. Reading it before the first showQuestion call throws, because the
     * property is lateinit.
     */
    lateinit var explanation: String
    /**
     * Option text of the right answer. Picks are compared with it by text, not by letter, so a
     * shuffled option order does not change the result.
     */
    lateinit var correctAnswer: String
    /**
     * Only sets up views and listeners. The question list is loaded in onResume, which runs after
     * this on every start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        prefs = QuizPreferences(this)
        // The !! makes startup fail with a NullPointerException if the application returns no
        // database.
        database = MyApplication.getDatabase()!!
        timer = Timer()
        answers = ArrayList()
        progressNoofQue.progress = 0
        // Review mode: option rows are not clickable, the timer row is hidden and the submit
        // button reads "done". onResume applies the same settings again on its review path.
        if (prefs.getLastScreen() == "DetailExamScore") {
            relAns1.isClickable = false
            relAns2.isClickable = false
            relAns3.isClickable = false
            relAns4.isClickable = false
            reltimer.visibility = View.INVISIBLE
            btnSubmit.text = resources.getString(R.string.done)
        } else {
            relAns1.isClickable = true
            relAns2.isClickable = true
            relAns3.isClickable = true
            relAns4.isClickable = true
            reltimer.visibility = View.VISIBLE
            btnSubmit.text = resources.getString(R.string.submit)
        }

        //onclick event
        imbtn_back.setOnClickListener({ confirmExitFor(this) })
        // The highlight call runs first because its 1 or 0 result becomes the status argument of
        // recordAnswer. The row's text is the stored answer, and updateSubmitFor then shows the
        // submit row if this is the last question. The other three rows follow the same pattern.
        relAns1.setOnClickListener({ recordAnswer(highlightAnswer1(), tv_ans1.text.toString())
            updateSubmitFor(this) })
        relAns2.setOnClickListener({ recordAnswer(highlightAnswer2(), tv_ans2.text.toString())
            updateSubmitFor(this) })
        relAns3.setOnClickListener({ recordAnswer(highlightAnswer3(), tv_ans3.text.toString())
            updateSubmitFor(this) })
        relAns4.setOnClickListener({ recordAnswer(highlightAnswer4(), tv_ans4.text.toString())
            updateSubmitFor(this) })
        // Touch handling on the scroll view is delegated to ExamTouchListener, which receives this
        // activity in both arguments.
        scrollview.setOnTouchListener(ExamTouchListener(this, this))
        imbtnPrev.setOnClickListener({ previousQuestion(this) })
        imbtnNext.setOnClickListener({ nextQuestion(this) })
        imbtnFlag.setOnClickListener({
            // The tag stores a 0/1 flag state that showQuestion seeds from the question. Pressing
            // the button sets the icon and tag, the question's flag in the list and in the database.
            if (imbtnFlag.tag == 0) {
                imbtnFlag.setImageResource(R.drawable.icn_flag_fill)
                imbtnFlag.tag = 1
            } else {
                imbtnFlag.setImageResource(R.drawable.icn_flag)
                imbtnFlag.tag = 0
            }
            // The list entry and the database row both get the new flag, so onStop and saveResults
            // see the same value as the database.
            questions[currentQuestionNo - 1].flagged = imbtnFlag.tag as Int
            database.updateFlag(imbtnFlag.tag as Int, currentQueId)

        })

        // The explanation button also acts as a submit button. When its label equals the submit
        // string it scores and moves on; otherwise it shows or hides the explanation panel.
        btnshowExplanation.setOnClickListener({
            if (btnshowExplanation.text == resources.getString(R.string.submit)) {
                // The current question's pick is checked. If that pick is "0", the answer is
                // recorded as "Unanswered".
                val answer: String = when (questions[currentQuestionNo - 1].selectedAnswers) {
                    "0" -> {
                        "Unanswered"
                    }
                    else -> {
                        questions[currentQuestionNo - 1].selectedAnswers
                    }
                }
                // A match adds one to score. For example, if the pick is "12" and correctAnswer is
                // "12", score goes from 3 to 4.
                if (answer == correctAnswer)
                    score++
                btnSubmit.visibility = View.INVISIBLE
                resetExplanationButton()
                progressNoofQue.progress += 1
                // On the last question the results are saved; on any other question the exam moves
                // to the next one.
                if (currentQuestionNo == totalQuestions) {
                    saveResults(this)
                } else


                    nextQuestion(this)
            } else {
                // A hidden panel is shown, the label switches to submit and the timer stops. The
                // else branch hides the panel, restores the label and restarts the timer, so time
                // does not tick while an explanation is open.
                if (linearExplanation.getVisibility() == View.GONE) {
                    btnshowExplanation.text = resources.getString(R.string.submit)
                    btnshowExplanation.setBackgroundColor(ContextCompat.getColor(this, R.color.redcolor))
                    linearExplanation.visibility = View.VISIBLE
                    linearAnswer.visibility = View.GONE
                    // An empty explanation shows no text rather than the previous question's.
                    text_explanation.text = explanation
                    // cancelTimer stops the ticks without resetting timerSeconds.
                    cancelTimer()
                } else {
                    btnshowExplanation.text = resources.getString(R.string.showexplanation)
                    btnshowExplanation.setBackgroundColor(ContextCompat.getColor(this, R.color.title_font))
                    linearExplanation.visibility = View.GONE
                    linearAnswer.visibility = View.VISIBLE
                    startTimer()
                }
            }
        })
        // With the submit label this scores the current pick against correctAnswer and then saves
        // or advances. With any other label, such as "done", review mode closes and exam mode
        // saves the results.
        btnSubmit.setOnClickListener({
            if (btnSubmit.text == resources.getString(R.string.submit)) {
                // The raw stored pick is compared here with no "0" mapping, unlike the explanation
                // button path.
                val answer: String = questions[currentQuestionNo - 1].selectedAnswers

                if (answer == correctAnswer)
                    score++
                progressNoofQue.progress += 1
                if (currentQuestionNo == totalQuestions) {
                    saveResults(this)
                } else {
                    nextQuestion(this)
                }
            } else {
                // Review mode leaves without writing a result and resets the stored elapsed
                // seconds.
                if (prefs.getLastScreen() == "DetailExamScore") {
                    cancelTimer()
                    prefs.setElapsedSeconds(0)
                    finish()
                } else {
                    saveResults(this)
                }
            }
        })
        // Opens the full question list. openViewAll saves the elapsed seconds first so onResume
        // can restore them on return.
        imbtnviewAll.setOnClickListener({ openViewAll(this) })


    }

    /**
     * Back always goes through confirmExit, so in exam mode it shows the dialog instead of closing
     * at once.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Review mode closes at once. Exam mode offers three choices: submit saves via saveResults,
     * quit stops the timer and closes without saving, and cancel only dismisses the dialog.
     */
    fun confirmExit() {
        if (prefs.getLastScreen() == "DetailExamScore") {
            cancelTimer()
            prefs.setElapsedSeconds(0)
            finish()
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.examprogress)
            builder.setMessage(R.string.examprogress_desc)
            builder.setPositiveButton(R.string.submit) { _, _ -> saveResults(this) }

            builder.setNegativeButton(R.string.quit) { _, _ ->
                cancelTimer()
                finish()
            }
            builder.setNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * The first branch decides the timer. The ExamScore path and any unlisted screen reset the
     * time to 0 and restart it. DetailExamScore resets the time without starting it, since the
     * timer row is hidden there. ViewAll restores the saved seconds and restarts.
     */
    override fun onResume() {
        super.onResume()
        if (prefs.getLastScreen() == "ExamScore") {
            prefs.setElapsedSeconds(0)
            timerSeconds = 0
            cancelTimer()
            startTimer()
        } else if (prefs.getLastScreen() == "DetailExamScore") {
            prefs.setElapsedSeconds(0)
            timerSeconds = 0
        } else if (prefs.getLastScreen() == "ViewAll") {
            timerSeconds = prefs.getElapsedSeconds()
            cancelTimer()
            startTimer()
        } else {
            prefs.setElapsedSeconds(0)
            timerSeconds = 0
            cancelTimer()
            startTimer()
        }
        // A current question key of 0 means there is no saved position. A fresh list is then
        // fetched: question mode 0 uses getDefaultQuestions and any other mode uses
        // getAlternateQuestions, each given the count and category from prefs.
        if (prefs.preferences.getInt(prefs.currentQuestionKey, 0) == 0) {
            // The timer is restarted again here, whatever the first branch did, so a fresh list
            // always starts with a running timer.
            cancelTimer()
            startTimer()
            questions = ArrayList()
            currentQuestionNo = 1
            questions = if (prefs.preferences.getInt(prefs.questionModeKey, 0) == 0) {
                database.getDefaultQuestions(prefs.getQuestionCount(), prefs.getSelectedCategory())
            } else {
                database.getAlternateQuestions(prefs.getQuestionCount(), prefs.getSelectedCategory())
            }
            // totalQuestions is the number of rows the database returned, which is the requested
            // count unless the categories hold fewer.
            totalQuestions = questions.size
            lblQueno.text = String.format("%d/%d", currentQuestionNo, totalQuestions)
            showQuestion(currentQuestionNo - 1)
        } else {
            // Otherwise the saved key is the id of the question to resume at.
            currentQueId = prefs.preferences.getInt(prefs.currentQuestionKey, 0)
            if (prefs.getLastScreen() == "DetailExamScore") {
                // In review mode the shared list's contents are replaced with the detail-score
                // list using clear and addAll, so the same list object is kept.
                questions.clear()
                questions.addAll(DetailExamScoreActivity.getDetailScores())
                relAns1.isClickable = false
                relAns2.isClickable = false
                relAns3.isClickable = false
                relAns4.isClickable = false
                reltimer.visibility = View.INVISIBLE
                btnSubmit.text = resources.getString(R.string.done)
            } else {
                if (prefs.getLastScreen() == "ExamScore") {
                    // A screen shown again already holds the score screen's list; that is kept.
                    if (questions !== ExamScoreActivity.examScores) questions.clear()
                    // After this, questions and ExamScoreActivity.examScores are one object, so
                    // later edits to one are seen through the other.
                    questions = ExamScoreActivity.examScores
                }
                relAns1.isClickable = true
                relAns2.isClickable = true
                relAns3.isClickable = true
                relAns4.isClickable = true
                reltimer.visibility = View.VISIBLE
                btnSubmit.text = resources.getString(R.string.submit)
            }
            // The size is read again because the list may have just been replaced.
            totalQuestions = questions.size
            // Coming back from the score screen restarts the same questions at question 1, with
            // score and progress at 0.
            if (prefs.getLastScreen() == "ExamScore") {
                score = 0
                progressNoofQue.progress = 0
                currentQuestionNo = 1
                lblQueno.text = String.format("%d/%d", currentQuestionNo, totalQuestions)
                showQuestion(currentQuestionNo - 1)
            } else {
                // the question is only shown when the saved id is still in the list
                for (r in 0..(questions.size - 1)) {
                    val q = questions[r]
                    if (currentQueId == q.id) {
                        currentQuestionNo = r + 1
                        lblQueno.text = String.format("%d/%d", currentQuestionNo, totalQuestions)
                        showQuestion(currentQuestionNo - 1)
                        break
                    }
                }
            }
        }
        // The submit button shows here only for a one-question list. For longer lists nextQuestion
        // and updateSubmitVisibility reveal it on the last question.
        if (totalQuestions == 1) {
            btnSubmit.visibility = View.VISIBLE
        } else {
            btnSubmit.visibility = View.GONE
        }

    }

    /**
     * Stores the tapped option as the current question's pick (status 1 right, 0 wrong) and
     * reads the question back, so the list entry carries the pick.
     */
    fun recordAnswer(status: Int, answer: String) {
        database.updateProgress(status, answer, currentQueId)
        // The list entry is refreshed from the database because submit, onStop and saveResults
        // read picks and status from the list, not from the database.
        reloadCurrentQuestion()
    }

    /**
     * Searches the first totalQuestions entries for the current id and updates that entry in place
     * with copyFrom. The entry object stays the same, so every holder of the shared list sees the
     * change. If no entry has the id, nothing changes.
     */
    fun reloadCurrentQuestion() {
        for (r in 0..(totalQuestions - 1)) {
            var q: Question
            q = questions[r]
            if (currentQueId == q.id) {
                val q_ = database.findQuestion(currentQueId)
                q.copyFrom(q_)
                break
            }
        }
    }

    /**
     * Acts only when no foreground process of this package is found, so moving to another screen
     * of this app does nothing here.
     */
    override fun onStop() {
        super.onStop()
        if (isAppInBackground()) {
            cancelTimer()
            prefs.setElapsedSeconds(0)
            // answered questions get their flag and their progress stored
            for (i in 0..(questions.size - 1)) {
                val item = questions[i]
                if (item.selectedAnswers.length > 0) {
                    database.updateFlag(item.flagged, item.id)
                    database.updateProgress(item.status, item.selectedAnswers, item.id)
                }

            }
            // After the score screen, the past exams screen is opened; in every other case the
            // activity closes.
            if (prefs.getLastScreen() == "ExamScore")
                startActivity(Intent(this, PastExamActivity::class.java))
            else
                this.finish()
        }
    }

    // true unless one of this app's processes or its top task is in the foreground
    @SuppressLint("NewApi")
    fun isAppInBackground(): Boolean {
        // Starts as "in background" and becomes false once a foreground match is found.
        var flag = true
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // On API levels above KITKAT_WATCH the running process list is scanned. Older levels read
        // the top activity of the single newest task instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            activityManager.runningAppProcesses.forEach { processInfo ->
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (sub_processInfo in processInfo.pkgList) {
                        if (sub_processInfo == packageName) {
                            flag = false
                        }
                    }
                }
            }
        } else {
            // Taking [0] throws if getRunningTasks returns an empty list, and the !! throws if
            // that task has no top activity.
            val componentInfo = activityManager.getRunningTasks(1)[0].topActivity
            if (componentInfo!!.packageName == packageName) {

                flag = false
            }
        }
        return flag
    }


    /**
     * Schedules ExamTimerTask with no initial delay and then once every 1000 ms on a new Timer's
     * own thread. The previous Timer reference is dropped.
     */
    fun startTimer() {
        timer = Timer()
        timer.schedule(ExamTimerTask(this), 0, 1000)
    }

    /**
     * Splits timerSeconds into hours, minutes and seconds, and adds an hour field only when it is
     * above 0. For example, 125 gives "02:05" and 3725 gives 1 hour, 2 minutes and 5 seconds,
     * which prints "01:02:05". saveResults stores this label text as the exam's duration.
     */
    fun updateTimerLabel() {
        val seconds = timerSeconds % 60
        val minutes = (timerSeconds / 60) % 60
        val hours = (timerSeconds / (60 * 60))
        if (hours == 0) {
            tvTimer.setText(String.format("%02d:%02d", minutes, seconds))
        } else {
            tvTimer.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds))

        }
    }

    /**
     * Calling Timer.cancel on a timer that is already cancelled has no effect, so callers can call
     * this more than once.
     */
    fun cancelTimer() {
        timer!!.cancel()
    }

    /**
     * Only ever shows the submit row and button, never hides them. Callers such as
     * previousQuestion and nextQuestion hide the button first. In review mode the button's label
     * becomes "done".
     */
    fun updateSubmitVisibility() {
        if (currentQuestionNo == totalQuestions) {
            linearSubmit.visibility = View.VISIBLE
            btnSubmit.visibility = View.VISIBLE
            if (prefs.getLastScreen() == "DetailExamScore") {
                btnSubmit.setText(resources.getString(R.string.done))
            }
        }
    }

    /**
     * Resets only the button's label and color. Unlike resetExplanationView, it leaves the panels
     * and the timer alone.
     */
    fun resetExplanationButton() {
        btnshowExplanation.text = resources.getString(R.string.showexplanation)
        btnshowExplanation.setBackgroundColor(ContextCompat.getColor(this, R.color.title_font))
    }

    /**
     * Needs answers to hold four entries; fewer makes get throw IndexOutOfBoundsException.
     */
    fun showAnswerTexts() {
        tv_ans1.text = answers.get(0)
        tv_ans2.text = answers.get(1)
        tv_ans3.text = answers.get(2)
        tv_ans4.text = answers.get(3)

    }

    /**
     * Closes the explanation panel, shows the answers and restarts the timer with cancel then
     * start. The prev/next navigation calls it after each move.
     */
    public fun resetExplanationView() {
        btnshowExplanation.text = resources.getString(R.string.showexplanation)
        btnshowExplanation.setBackgroundColor(ContextCompat.getColor(this, R.color.title_font))
        linearExplanation.visibility = View.GONE
        linearAnswer.visibility = View.VISIBLE
        cancelTimer()
        startTimer()
    }

    /**
     * i is the 0-based list index. Question text, options, the correct answer, the explanation and
     * the flag come from a fresh database read of the entry's id. The highlights use the list
     * entry's stored picks.
     */
    fun showQuestion(i: Int) {
        // On the last question the submit row appears and the explanation button is hidden;
        // the other questions show the button again.
        if (i == questions.size - 1) {
            linearSubmit.visibility = View.VISIBLE
            btnshowExplanation.visibility = View.GONE

        } else {

            linearSubmit.visibility = View.GONE
            btnshowExplanation.visibility = View.VISIBLE
        }
        linearAnswer.visibility = View.VISIBLE
        linearExplanation.visibility = View.GONE
        val q_ = questions[i]
        // Taking [0] assumes the database still has a row for the entry's id; an empty result
        // throws.
        val q = database.getQuestionById(q_.id)[0]

        currentQueId = q.id
        tvQuestion.text = q.questionText()
        correctAnswer = q.correctAnswer()
        explanation = q.explanation


        tv_ans1.setTextColor(ContextCompat.getColor(this, R.color.title_font))
        tv_ans2.setTextColor(ContextCompat.getColor(this, R.color.title_font))
        tv_ans3.setTextColor(ContextCompat.getColor(this, R.color.title_font))
        tv_ans4.setTextColor(ContextCompat.getColor(this, R.color.title_font))



        // The option list is rebuilt from options A to D. It is shuffled only in the first-showing
        // branch below; otherwise it keeps the stored order.
        answers = ArrayList()
        answers.add(q.optionA())
        answers.add(q.optionB())
        answers.add(q.optionC())
        answers.add(q.optionD())

        if (q.flagged == 1) {
            imbtnFlag.setImageResource(R.drawable.icn_flag_fill)
            imbtnFlag.tag = 1
        } else {
            imbtnFlag.setImageResource(R.drawable.icn_flag)
            imbtnFlag.tag = 0
        }

        // Resource id 0 clears each row's icon, so no mark carries over from the previous
        // question.
        iv_ans1.setImageResource(0)
        iv_ans2.setImageResource(0)
        iv_ans3.setImageResource(0)
        iv_ans4.setImageResource(0)

        // first showing outside the review: store the (possibly shuffled) option order
        if (q.shuffled == 0) {
            if (prefs.getLastScreen() != "DetailExamScore") {
                // The order is kept when option C or D contains the text "Both A". Either way, the
                // resulting order is written to answerA..answerD and shuffled is set to 2, so
                // later showings skip this branch and show the same order. The method returns
                // before any highlighting.
                if (!q.optionC().contains("Both A") && !q.optionD().contains("Both A")) {
                    Collections.shuffle(answers)
                }
                q.answerA = answers.get(0)
                q.answerB = answers.get(1)
                q.answerC = answers.get(2)
                q.answerD = answers.get(3)
                q.shuffled = 2
                database.updateQuestion(q)
                showAnswerTexts()
                return

            }
        }
        showAnswerTexts()

        // A stored pick is split on "#" and each part is matched to an option text. If the whole
        // pick equals correctAnswer, highlightCorrect runs first. For example, with options "10",
        // "12", "14", "16" and pick "12" equal to the correct answer, row 2 is marked by
        // highlightCorrect and then again by the loop.
        if (q_.selectedAnswers.length != 0) {

            val keyList = q_.selectedAnswers.split("#")

            if (correctAnswer.equals(q_.selectedAnswers)) {
                highlightCorrect()
            }

            for (k in keyList) {

                if (k.equals(tv_ans1.text.toString())) {
                    highlightAnswer1()
                } else if (k.equals(tv_ans2.text.toString())) {
                    highlightAnswer2()
                } else if (k.equals(tv_ans3.text.toString())) {
                    highlightAnswer3()
                } else if (k.equals(tv_ans4.text.toString())) {
                    highlightAnswer4()
                }
            }

        }

    }





    /**
     * Feedback shows when the answer mode is "AsGo" or the screen is the review. Row 1 then turns
     * green with a check icon and returns 1 if its text equals correctAnswer, or turns red with a
     * cross icon and returns 0. Other rows are not cleared, so earlier marks stay. Without
     * feedback, only an arrow moves to row 1 and the same 1 or 0 is returned.
     */
    fun highlightAnswer1(): Int {
        var flag: Boolean
        if (prefs.getAnswerMode().equals("AsGo")) {
            flag = true
        } else {
            flag = prefs.getLastScreen().equals("DetailExamScore")
        }
        if (flag) {
            val i = tv_ans1.text.toString()
            if (i == correctAnswer) {
                tv_ans1.setTextColor(ContextCompat.getColor(this, R.color.greencolor))
                iv_ans1.setImageResource(R.drawable.icn_correct)
                return 1
            } else {
                tv_ans1.setTextColor(ContextCompat.getColor(this, R.color.redcolor))
                iv_ans1.setImageResource(R.drawable.icn_incorrect)
            }
            return 0
        } else {

            iv_ans1.setImageResource(R.drawable.icn_right_arrow)
            iv_ans2.setImageResource(0)
            iv_ans3.setImageResource(0)
            iv_ans4.setImageResource(0)
            val i = tv_ans1.text.toString()
            if (i == correctAnswer) {
                return 1
            }
            return 0
        }
    }

    /**
     * Same rules as highlightAnswer1, applied to row 2. In the no-feedback branch only row 2 keeps
     * an icon.
     */
    fun highlightAnswer2(): Int {
        var flag: Boolean
        if (prefs.getAnswerMode().equals("AsGo")) {
            flag = true
        } else {
            flag = prefs.getLastScreen().equals("DetailExamScore")
        }
        if (flag) {
            val i = tv_ans2.text.toString()
            if (i == correctAnswer) {
                tv_ans2.setTextColor(ContextCompat.getColor(this, R.color.greencolor))
                iv_ans2.setImageResource(R.drawable.icn_correct)
                return 1
            } else {
                tv_ans2.setTextColor(ContextCompat.getColor(this, R.color.redcolor))
                iv_ans2.setImageResource(R.drawable.icn_incorrect)
            }
            return 0
        } else {
            iv_ans1.setImageResource(0)
            iv_ans2.setImageResource(R.drawable.icn_right_arrow)
            iv_ans3.setImageResource(0)
            iv_ans4.setImageResource(0)
            val i = tv_ans2.text.toString()
            if (i == correctAnswer) {
                return 1
            }
            return 0
        }
    }

    /**
     * Same rules as highlightAnswer1, applied to row 3.
     */
    fun highlightAnswer3(): Int {
        var flag: Boolean
        if (prefs.getAnswerMode().equals("AsGo")) {
            flag = true
        } else {
            flag = prefs.getLastScreen().equals("DetailExamScore")
        }
        if (flag) {
            val i = tv_ans3.text.toString()
            if (i == correctAnswer) {
                tv_ans3.setTextColor(ContextCompat.getColor(this, R.color.greencolor))
                iv_ans3.setImageResource(R.drawable.icn_correct)
                return 1
            } else {
                tv_ans3.setTextColor(ContextCompat.getColor(this, R.color.redcolor))
                iv_ans3.setImageResource(R.drawable.icn_incorrect)
            }
            return 0
        } else {
            iv_ans1.setImageResource(0)
            iv_ans2.setImageResource(0)
            iv_ans3.setImageResource(R.drawable.icn_right_arrow)
            iv_ans4.setImageResource(0)
            val i = tv_ans3.text.toString()
            if (i == correctAnswer) {
                return 1
            }
            return 0
        }
    }

    /**
     * Same rules as highlightAnswer1, applied to row 4.
     */
    fun highlightAnswer4(): Int {
        var flag: Boolean
        if (prefs.getAnswerMode().equals("AsGo")) {
            flag = true
        } else {
            flag = prefs.getLastScreen().equals("DetailExamScore")
        }
        if (flag) {
            val i = tv_ans4.text.toString()
            if (i == correctAnswer) {
                tv_ans4.setTextColor(ContextCompat.getColor(this, R.color.greencolor))
                iv_ans4.setImageResource(R.drawable.icn_correct)
                return 1
            } else {
                tv_ans4.setTextColor(ContextCompat.getColor(this, R.color.redcolor))
                iv_ans4.setImageResource(R.drawable.icn_incorrect)

            }
            return 0
        } else {
            iv_ans1.setImageResource(0)
            iv_ans2.setImageResource(0)
            iv_ans3.setImageResource(0)
            iv_ans4.setImageResource(R.drawable.icn_right_arrow)
            val i = tv_ans4.text.toString()
            if (i == correctAnswer) {
                return 1
            }
            return 0
        }
    }

    /**
     * Marks the row whose text equals correctAnswer by calling its highlight method. When rows 1
     * to 3 do not match, row 4 is highlighted without a text check. Without feedback mode this
     * only moves the arrow.
     */
    fun highlightCorrect() {

        if (correctAnswer == tv_ans1.text.toString()) {
            highlightAnswer1()
        } else if (correctAnswer == tv_ans2.text.toString()) {
            highlightAnswer2()
        } else if (correctAnswer == tv_ans3.text.toString()) {
            highlightAnswer3()
        } else {
            highlightAnswer4()
        }
    }


    /**
     * questions lives in the companion object, so it outlives any single activity instance. That
     * lets onResume resume a list the exam screen filled earlier.
     */
    companion object {
        var questions: ArrayList<Question> = ArrayList()

        fun confirmExitFor(a: ExamActivity) {
            a.confirmExit()
        }

        fun updateSubmitFor(a: ExamActivity) {
            a.updateSubmitVisibility()
        }

        /**
         * Review mode only stops the timer, resets the elapsed seconds and closes. Otherwise it
         * walks questions once, counts and collects entries per category id 1 to 32, stores one
         * ExamResult and opens the score screen.
         */
        fun saveResults(a: ExamActivity) {
            if (a.prefs.getLastScreen() == "DetailExamScore") {
                a.cancelTimer()
                a.prefs.setElapsedSeconds(0)
                a.finish()
            } else {
                // Locale.US keeps the month abbreviation and AM/PM marker in English on any
                // device. Three "y" letters still print the whole year number.
                val date = SimpleDateFormat("MMM dd, yyy hh:mm:ss a", Locale.US).format(Date()).toString()

                // One entry builder per category id in order: 1 maps to barta, 26 to bartz, and 27
                // to 32 map to barta1 to bartf1. allCategories later joins every non-empty
                // builder.
                var barta = StringBuilder()
                var bartb = StringBuilder()
                var bartc = StringBuilder()
                var bartd = StringBuilder()
                var barte = StringBuilder()
                var bartf = StringBuilder()
                var bartg = StringBuilder()
                var barth = StringBuilder()
                var barti = StringBuilder()
                var bartj = StringBuilder()
                var bartk = StringBuilder()
                var bartl = StringBuilder()
                var bartm = StringBuilder()
                var bartn = StringBuilder()
                var barto = StringBuilder()
                var bartp = StringBuilder()
                var bartq = StringBuilder()
                var bartr = StringBuilder()
                var barts = StringBuilder()
                var bartt = StringBuilder()
                var bartu = StringBuilder()
                var bartv = StringBuilder()
                var bartw = StringBuilder()
                var bartx = StringBuilder()
                var barty = StringBuilder()
                var bartz = StringBuilder()
                var barta1 = StringBuilder()
                var bartb1 = StringBuilder()
                var bartc1 = StringBuilder()
                var bartd1 = StringBuilder()
                var barte1 = StringBuilder()
                var bartf1 = StringBuilder()
                var allCategories = StringBuilder()

                // Per-category counters of questions with status 1, indexed the same way as the
                // builders.
                var barta_ = 0
                var bartb_ = 0
                var bartc_ = 0
                var bartd_ = 0
                var barte_ = 0
                var bartf_ = 0
                var bartg_ = 0
                var barth_ = 0
                var barti_ = 0
                var bartj_ = 0
                var bartk_ = 0
                var bartl_ = 0
                var bartm_ = 0
                var bartn_ = 0
                var barto_ = 0
                var bartp_ = 0
                var bartq_ = 0
                var bartr_ = 0
                var barts_ = 0
                var bartt_ = 0
                var bartu_ = 0
                var bartv_ = 0
                var bartw_ = 0
                var bartx_ = 0
                var barty_ = 0
                var bartz_ = 0
                var barta1_ = 0
                var bartb1_ = 0
                var bartc1_ = 0
                var bartd1_ = 0
                var barte1_ = 0
                var bartf1_ = 0
                // Counts questions with status 1, the status recordAnswer writes for a correct
                // pick. It is stored as the flagged count.
                var flaggeds = 0
                // Counts questions with status 0 or 1, meaning any question that has a recorded
                // pick.
                var attempt = 0

                val totalQues = questions.size
                for (i in 0..(totalQues - 1)) {
                    val q = questions.get(i)
                    // A status-1 question with an id outside 1 to 32 still raises flaggeds but no
                    // category counter.
                    if (q.status() == 1) {
                        flaggeds += 1
                        if (q.categoryId() == 1) {
                            barta_ += 1
                        } else if (q.categoryId() == 2) {
                            bartb_ += 1
                        } else if (q.categoryId() == 3) {
                            bartc_ += 1
                        } else if (q.categoryId() == 4) {
                            bartd_ += 1
                        } else if (q.categoryId() == 5) {
                            barte_ += 1
                        } else if (q.categoryId() == 6) {
                            bartf_ += 1
                        } else if (q.categoryId() == 7) {
                            bartg_ += 1
                        } else if (q.categoryId() == 8) {
                            barth_ += 1
                        } else if (q.categoryId() == 9) {
                            barti_ += 1
                        } else if (q.categoryId() == 10) {
                            bartj_ += 1
                        } else if (q.categoryId() == 11) {
                            bartk_ += 1
                        } else if (q.categoryId() == 12) {
                            bartl_ += 1
                        } else if (q.categoryId() == 13) {
                            bartm_ += 1
                        } else if (q.categoryId() == 14) {
                            bartn_ += 1
                        } else if (q.categoryId() == 15) {
                            barto_ += 1
                        } else if (q.categoryId() == 16) {
                            bartp_ += 1
                        } else if (q.categoryId() == 17) {
                            bartq_ += 1
                        } else if (q.categoryId() == 18) {
                            bartr_ += 1
                        } else if (q.categoryId() == 19) {
                            barts_ += 1
                        } else if (q.categoryId() == 20) {
                            bartt_ += 1
                        } else if (q.categoryId() == 21) {
                            bartu_ += 1
                        } else if (q.categoryId() == 22) {
                            bartv_ += 1
                        } else if (q.categoryId() == 23) {
                            bartw_ += 1
                        } else if (q.categoryId() == 24) {
                            bartx_ += 1
                        } else if (q.categoryId() == 25) {
                            barty_ += 1
                        } else if (q.categoryId() == 26) {
                            bartz_ += 1
                        } else if (q.categoryId() == 27) {
                            barta1_ += 1
                        } else if (q.categoryId() == 28) {
                            bartb1_ += 1
                        } else if (q.categoryId() == 29) {
                            bartc1_ += 1
                        } else if (q.categoryId() == 30) {
                            bartd1_ += 1
                        } else if (q.categoryId() == 31) {
                            barte1_ += 1
                        } else if (q.categoryId() == 32) {
                            bartf1_ += 1
                        }
                    }
                    // Questions with any other status are skipped: they add to neither attempt nor
                    // any builder.
                    if (q.status() == 1 || q.status() == 0) {
                        attempt += 1
                        // append this question's "^…A…@…" entry to its category list
                        if (q.categoryId() == 1) {
                            // The nested calls run innermost first: appendFirst, then
                            // appendSecond, then appendLast. Each gets the question and the
                            // category's builder, and what each writes is up to EntryAppender.
                            // Every other category branch uses the same nested calls with its own
                            // builder.
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barta, 'A'), barta, '@'), barta)
                        } else if (q.categoryId() == 2) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartb, 'A'), bartb, '@'), bartb)
                        } else if (q.categoryId() == 3) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartc, 'A'), bartc, '@'), bartc)
                        } else if (q.categoryId() == 4) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartd, 'A'), bartd, '@'), bartd)
                        } else if (q.categoryId() == 5) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barte, 'A'), barte, '@'), barte)
                        } else if (q.categoryId() == 6) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartf, 'A'), bartf, '@'), bartf)
                        } else if (q.categoryId() == 7) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartg, 'A'), bartg, '@'), bartg)
                        } else if (q.categoryId() == 8) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barth, 'A'), barth, '@'), barth)
                        } else if (q.categoryId() == 9) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barti, 'A'), barti, '@'), barti)
                        } else if (q.categoryId() == 10) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartj, 'A'), bartj, '@'), bartj)
                        } else if (q.categoryId() == 11) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartk, 'A'), bartk, '@'), bartk)
                        } else if (q.categoryId() == 12) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartl, 'A'), bartl, '@'), bartl)
                        } else if (q.categoryId() == 13) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartm, 'A'), bartm, '@'), bartm)
                        } else if (q.categoryId() == 14) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartn, 'A'), bartn, '@'), bartn)
                        } else if (q.categoryId() == 15) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barto, 'A'), barto, '@'), barto)
                        } else if (q.categoryId() == 16) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartp, 'A'), bartp, '@'), bartp)
                        } else if (q.categoryId() == 17) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartq, 'A'), bartq, '@'), bartq)
                        } else if (q.categoryId() == 18) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartr, 'A'), bartr, '@'), bartr)
                        } else if (q.categoryId() == 19) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barts, 'A'), barts, '@'), barts)
                        } else if (q.categoryId() == 20) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartt, 'A'), bartt, '@'), bartt)
                        } else if (q.categoryId() == 21) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartu, 'A'), bartu, '@'), bartu)
                        } else if (q.categoryId() == 22) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartv, 'A'), bartv, '@'), bartv)
                        } else if (q.categoryId() == 23) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartw, 'A'), bartw, '@'), bartw)
                        } else if (q.categoryId() == 24) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartx, 'A'), bartx, '@'), bartx)
                        } else if (q.categoryId() == 25) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barty, 'A'), barty, '@'), barty)
                        } else if (q.categoryId() == 26) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartz, 'A'), bartz, '@'), bartz)
                        } else if (q.categoryId() == 27) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barta1, 'A'), barta1, '@'), barta1)
                        } else if (q.categoryId() == 28) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartb1, 'A'), bartb1, '@'), bartb1)
                        } else if (q.categoryId() == 29) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartc1, 'A'), bartc1, '@'), bartc1)
                        } else if (q.categoryId() == 30) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartd1, 'A'), bartd1, '@'), bartd1)
                        } else if (q.categoryId() == 31) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), barte1, 'A'), barte1, '@'), barte1)
                        } else if (q.categoryId() == 32) {
                            EntryAppender.appendLast(q, EntryAppender.appendSecond(q, EntryAppender.appendFirst(q, StringBuilder().append('^'), bartf1, 'A'), bartf1, '@'), bartf1)
                        }

                    }
                }

                // substring(1) drops each builder's first character before storing. allCategories
                // puts "^" in front of each stored text and later drops its own first character.
                // For example, categories 1 and 3 holding X and Y after the drop give "^X^Y", and
                // the all-entries value becomes "X^Y".
                var examResult = ExamResult()
                examResult.setDate(date)
                if (barta.length != 0) {
                    examResult.setCategory1Entries(barta.substring(1))
                    allCategories.append("^" + barta.substring(1))
                }
                if (bartb.length != 0) {
                    examResult.setCategory2Entries(bartb.substring(1))
                    allCategories.append("^" + bartb.substring(1))
                }
                if (bartc.length != 0) {
                    examResult.setCategory3Entries(bartc.substring(1))
                    allCategories.append("^" + bartc.substring(1))
                }
                if (bartd.length != 0) {
                    examResult.setCategory4Entries(bartd.substring(1))
                    allCategories.append("^" + bartd.substring(1))
                }
                if (barte.length != 0) {
                    examResult.setCategory5Entries(barte.substring(1))
                    allCategories.append("^" + barte.substring(1))
                }
                if (bartf.length != 0) {
                    examResult.setCategory6Entries(bartf.substring(1))
                    allCategories.append("^" + bartf.substring(1))
                }
                if (bartg.length != 0) {
                    examResult.setCategory7Entries(bartg.substring(1))
                    allCategories.append("^" + bartg.substring(1))
                }
                if (barth.length != 0) {
                    examResult.setCategory8Entries(barth.substring(1))
                    allCategories.append("^" + barth.substring(1))
                }
                if (barti.length != 0) {
                    examResult.setCategory9Entries(barti.substring(1))
                    allCategories.append("^" + barti.substring(1))
                }
                if (bartj.length != 0) {
                    examResult.setCategory10Entries(bartj.substring(1))
                    allCategories.append("^" + bartj.substring(1))
                }
                if (bartk.length != 0) {
                    examResult.setCategory11Entries(bartk.substring(1))
                    allCategories.append("^" + bartk.substring(1))
                }
                if (bartl.length != 0) {
                    examResult.setCategory12Entries(bartl.substring(1))
                    allCategories.append("^" + bartl.substring(1))
                }
                if (bartm.length != 0) {
                    examResult.setCategory13Entries(bartm.substring(1))
                    allCategories.append("^" + bartm.substring(1))
                }
                if (bartn.length != 0) {
                    examResult.setCategory14Entries(bartn.substring(1))
                    allCategories.append("^" + bartn.substring(1))
                }
                if (barto.length != 0) {
                    examResult.setCategory15Entries(barto.substring(1))
                    allCategories.append("^" + barto.substring(1))
                }
                if (bartp.length != 0) {
                    examResult.setCategory16Entries(bartp.substring(1))
                    allCategories.append("^" + bartp.substring(1))
                }
                if (bartq.length != 0) {
                    examResult.setCategory17Entries(bartq.substring(1))
                    allCategories.append("^" + bartq.substring(1))
                }
                if (bartr.length != 0) {
                    examResult.setCategory18Entries(bartr.substring(1))
                    allCategories.append("^" + bartr.substring(1))
                }
                if (barts.length != 0) {
                    examResult.setCategory19Entries(barts.substring(1))
                    allCategories.append("^" + barts.substring(1))
                }
                if (bartt.length != 0) {
                    examResult.setCategory20Entries(bartt.substring(1))
                    allCategories.append("^" + bartt.substring(1))
                }
                if (bartu.length != 0) {
                    examResult.setCategory21Entries(bartu.substring(1))
                    allCategories.append("^" + bartu.substring(1))
                }
                if (bartv.length != 0) {
                    examResult.setCategory22Entries(bartv.substring(1))
                    allCategories.append("^" + bartv.substring(1))
                }
                if (bartw.length != 0) {
                    examResult.setCategory23Entries(bartw.substring(1))
                    allCategories.append("^" + bartw.substring(1))
                }
                if (bartx.length != 0) {
                    examResult.setCategory24Entries(bartx.substring(1))
                    allCategories.append("^" + bartx.substring(1))
                }
                if (barty.length != 0) {
                    examResult.setCategory25Entries(barty.substring(1))
                    allCategories.append("^" + barty.substring(1))
                }
                if (bartz.length != 0) {
                    examResult.setCategory26Entries(bartz.substring(1))
                    allCategories.append("^" + bartz.substring(1))
                }
                if (barta1.length != 0) {
                    examResult.setCategory27Entries(barta1.substring(1))
                    allCategories.append("^" + barta1.substring(1))
                }
                if (bartb1.length != 0) {
                    examResult.setCategory28Entries(bartb1.substring(1))
                    allCategories.append("^" + bartb1.substring(1))
                }
                if (bartc1.length != 0) {
                    examResult.setCategory29Entries(bartc1.substring(1))
                    allCategories.append("^" + bartc1.substring(1))
                }
                if (bartd1.length != 0) {
                    examResult.setCategory30Entries(bartd1.substring(1))
                    allCategories.append("^" + bartd1.substring(1))
                }
                if (barte1.length != 0) {
                    examResult.setCategory31Entries(barte1.substring(1))
                    allCategories.append("^" + barte1.substring(1))
                }
                if (bartf1.length != 0) {
                    examResult.setCategory32Entries(bartf1.substring(1))
                    allCategories.append("^" + bartf1.substring(1))
                }
                // When no question was attempted, allCategories is empty and setAllEntries is
                // never called.
                if (allCategories.length > 0) {
                    examResult.setAllEntries(allCategories.substring(1))
                }
                // All 32 counts are set, including zeros.
                examResult.setCategory1Count(barta_)
                examResult.setCategory2Count(bartb_)
                examResult.setCategory3Count(bartc_)
                examResult.setCategory4Count(bartd_)
                examResult.setCategory5Count(barte_)
                examResult.setCategory6Count(bartf_)
                examResult.setCategory7Count(bartg_)
                examResult.setCategory8Count(barth_)
                examResult.setCategory9Count(barti_)
                examResult.setCategory10Count(bartj_)
                examResult.setCategory11Count(bartk_)
                examResult.setCategory12Count(bartl_)
                examResult.setCategory13Count(bartm_)
                examResult.setCategory14Count(bartn_)
                examResult.setCategory15Count(barto_)
                examResult.setCategory16Count(bartp_)
                examResult.setCategory17Count(bartq_)
                examResult.setCategory18Count(bartr_)
                examResult.setCategory19Count(barts_)
                examResult.setCategory20Count(bartt_)
                examResult.setCategory21Count(bartu_)
                examResult.setCategory22Count(bartv_)
                examResult.setCategory23Count(bartw_)
                examResult.setCategory24Count(bartx_)
                examResult.setCategory25Count(barty_)
                examResult.setCategory26Count(bartz_)
                examResult.setCategory27Count(barta1_)
                examResult.setCategory28Count(bartb1_)
                examResult.setCategory29Count(bartc1_)
                examResult.setCategory30Count(bartd1_)
                examResult.setCategory31Count(barte1_)
                examResult.setCategory32Count(bartf1_)
                // The duration is the timer label's text at submit time, such as "02:05".
                examResult.setDuration(a.tvTimer.text.toString())
                examResult.setAttemptCount(attempt)
                examResult.setFlaggedCount(flaggeds)
                // The result is inserted before the timer stops. The last screen is then set to
                // "ExamActivity", and the duration and date are also copied into prefs before the
                // score screen starts. This activity is not closed here.
                a.database.insertExamResult(examResult)
                a.cancelTimer()
                a.prefs.setElapsedSeconds(0)
                a.prefs.setLastScreen("ExamActivity")
                a.prefs.setDuration(a.tvTimer.text.toString())
                a.prefs.setExamDate(date)
                a.startActivity(Intent(a, ExamScoreActivity::class.java))
                
                
            }

        }

        /**
         * Does nothing on question 1. Otherwise it hides submit, steps back one question, shows
         * it, lets updateSubmitVisibility decide whether submit returns, and restarts the timer
         * through resetExplanationView.
         */
        fun previousQuestion(a: ExamActivity) {
            if (a.currentQuestionNo > 1) {
                a.btnSubmit.visibility = View.GONE
                a.btnshowExplanation.setText(a.resources.getString( R.string.showexplanation))
                a.currentQuestionNo-=1
                a.lblQueno.setText(String.format("%d/%d", a.currentQuestionNo, a.totalQuestions))

                a.showQuestion(a.currentQuestionNo - 1)
                a.updateSubmitVisibility()
                a.resetExplanationView()
            }
        }

        /**
         * Does nothing on the last question. For example, with 5 questions and the exam on
         * question 4, it moves to 5, shows submit, sets the label to "5/5" and calls
         * showQuestion(4).
         */
        fun nextQuestion(a: ExamActivity) {
            if (a.currentQuestionNo < a.totalQuestions) {
                a.btnSubmit.visibility = View.GONE
                a.btnshowExplanation.setText(a.resources.getString( R.string.showexplanation))
                a.currentQuestionNo+=1
                if (a.currentQuestionNo == a.totalQuestions) {
                    a.btnSubmit.visibility = View.VISIBLE
                }
                a.lblQueno.setText(String.format("%d/%d", a.currentQuestionNo, a.totalQuestions))

                a.showQuestion(a.currentQuestionNo - 1)
                a.updateSubmitVisibility()
                a.resetExplanationView()
            }
        }


        /**
         * Saves timerSeconds to prefs, where onResume reads it back when the last screen is
         * "ViewAll", and then stops the timer. Review mode keeps "DetailExamScore" as the last
         * screen so the review settings survive the round trip; exam mode records "ExamActivity".
         * The current question id goes along as the "currqueid" extra.
         */
        fun openViewAll(a: ExamActivity) {
            a.prefs.setElapsedSeconds(a.timerSeconds)
            a.cancelTimer()
            if (a.prefs.getLastScreen() == "DetailExamScore") {
                a.prefs.setLastScreen("DetailExamScore")
            } else {
                a.prefs.setLastScreen("ExamActivity")
            }
            val intent = Intent(a, ViewAllActivity::class.java)
            intent.putExtra("currqueid", a.currentQueId)
            a.startActivity(intent)
        }
    }
}
