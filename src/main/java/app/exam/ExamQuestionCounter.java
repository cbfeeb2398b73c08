/*
 * Swipe handler for the exam builder: a right swipe moves the fragment's step back and a left
 * swipe moves it forward, both kept within 0 to 2 and followed by updateStep so the screen
 * matches.
 */
package app.exam;

import android.content.Context;

import app.quiz.ui.SwipeTouchListener;

public final class ExamQuestionCounter extends SwipeTouchListener {
    public final ExamBuilderFragment fragment;

    @Override // app.quiz.ui.SwipeTouchListener
    public void onSwipeRight() {
        if (this.fragment.step > 0) {
            this.fragment.step--;
            this.fragment.updateStep();
        }
    }

    public ExamQuestionCounter(ExamBuilderFragment examBuilderFragment, Context context) {
        super(context);
        this.fragment = examBuilderFragment;
    }

    @Override // app.quiz.ui.SwipeTouchListener
    public void onSwipeLeft() {
        if (this.fragment.step < 2) {
            this.fragment.step++;
            this.fragment.updateStep();
        }
    }
}
