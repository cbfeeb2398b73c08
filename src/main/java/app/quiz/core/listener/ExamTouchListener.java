package app.quiz.core.listener;

import android.content.Context;

import com.alrarex.accuplacer.Practice.ExamActivity;

import app.quiz.ui.SwipeTouchListener;

/**
 * Swipes on the exam's question: left shows the next question, right the previous one.
 */
public final class ExamTouchListener extends SwipeTouchListener {
    public final ExamActivity activity;

    public ExamTouchListener(Context context, ExamActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft() {
        ExamActivity.Companion.nextQuestion(activity);
    }

    @Override
    public void onSwipeRight() {
        ExamActivity.Companion.previousQuestion(activity);
    }
}
