/*
 * Lists the questions held in ExamActivity.questions through an inline BaseAdapter, then returns
 * to the exam by saving a question id in the preferences and finishing. A row tap and back both
 * lead to returnTo, and back uses the "currqueid" extra, which is 0 when absent. The adapter reads
 * the shared list directly, so it shows answers and flags as they stand when the screen is built.
 */
package com.alrarex.accuplacer.Practice

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.quiz.ui.QuizPreferences
import com.alrarex.accuplacer.R

/**
 * Every question of the exam with its number, an arrow when answered and the flag; a tap goes
 * back to that question, back returns to the question the exam was on.
 */
class ViewAllActivity : Activity() {
    lateinit var prefs: QuizPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_viewall)
        prefs = QuizPreferences(this)
        val questions = ExamActivity.questions
        val list = findViewById<ListView>(R.id.listViewAll)
        list.adapter = object : BaseAdapter() {
            override fun getCount() = questions.size
            override fun getItem(position: Int) = questions[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Rows are recycled, so both images are set every time; resource 0 clears an image
                // left by an earlier row.
                val view = convertView ?: layoutInflater.inflate(R.layout.row_detailscore, parent, false)
                val question = questions[position]
                view.findViewById<TextView>(R.id.tvQueNo).text = (position + 1).toString()
                view.findViewById<TextView>(R.id.tvQuestion).text = question.questionText()
                view.findViewById<ImageView>(R.id.iv_status).setImageResource(if (question.selectedAnswers.isEmpty()) 0 else R.drawable.icn_right_arrow)
                view.findViewById<ImageView>(R.id.iv_flag).setImageResource(if (question.flagged == 0) 0 else R.drawable.icn_flag_fill)
                return view
            }
        }
        list.setOnItemClickListener { _, _, position, _ -> returnTo(questions[position].id) }
        // The on-screen back button takes the same path as system back.
        findViewById<View>(R.id.imbtn_back).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        returnTo(intent.getIntExtra("currqueid", 0))
    }

    /** The exam resumes at this question with its clock; a review stays a review. */
    fun returnTo(questionId: Int) {
        prefs.setQueId(questionId)
        // "DetailExamScore" is kept as the last screen, so a review opened from the score details
        // is not marked as coming from this list.
        if (prefs.getLastScreen() != "DetailExamScore") {
            prefs.setLastScreen("ViewAll")
        }
        finish()
    }
}
