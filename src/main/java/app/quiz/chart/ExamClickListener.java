/*
 * Opens the score screen for one past exam. On a click it loads that exam's questions into
 * PastExamActivity's static arrPastExam and records in the preferences that the screen is entered
 * from a past exam, along with the exam's date and duration, then starts ExamScoreActivity.
 */
package app.quiz.chart;

import android.content.Intent;
import android.view.View;

import com.alrarex.accuplacer.Dashboard.PastExamActivity;
import com.alrarex.accuplacer.ExamResult.ExamScoreActivity;

import app.quiz.core.model.ExamResult;
import app.quiz.ui.QuizPreferences;

/**
 * Opens the score screen of one past exam with its questions, date and duration.
 */
public final class ExamClickListener implements View.OnClickListener {
    public final PastExamActivity activity;
    public final ExamResult result;

    public ExamClickListener(PastExamActivity activity, ExamResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        // The static list and the preferences are filled before startActivity so the score screen
        // finds them once it starts.
        PastExamActivity.arrPastExam = activity.db.getQuestions(result.id);
        QuizPreferences pref = activity.pref;
        pref.setComingFrom("PastExam");
        pref.setDate(result.date);
        pref.setDuration(result.duration);
        activity.startActivity(new Intent(activity, ExamScoreActivity.class));
    }
}
