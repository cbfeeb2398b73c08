/*
 * Lets swipes change the exam builder's step, back on a right swipe and forward on a left one,
 * never past 0 or 2, calling updateStep after each change to redraw the fragment.
 */
package app.exam;

import android.content.Context;

import app.quiz.ui.SwipeTouchListener;

public final class ExamQuestionStepper extends SwipeTouchListener {
    public final ExamBuilderFragment fragment;

    @Override // app.quiz.ui.SwipeTouchListener
    public void onSwipeRight() {
        if (this.fragment.step > 0) {
            this.fragment.step--;
            this.fragment.updateStep();
        }
    }

    public ExamQuestionStepper(ExamBuilderFragment examBuilderFragment, Context context) {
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
