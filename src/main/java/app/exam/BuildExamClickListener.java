/*
 * Drives the exam builder's forward button: below step 2 it advances the fragment's wizard step
 * and redraws it, and at step 2 it either refuses an empty exam or saves the chosen categories and
 * question count to the shared preferences and opens the exam screen. The step counter lives on
 * the fragment, so this listener and the swipe listeners all move the same value.
 */
package app.exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrarex.accuplacer.Practice.ExamActivity;
import com.alrarex.accuplacer.R;

import app.quiz.ui.QuizPreferences;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BuildExamClickListener implements View.OnClickListener {
    public final ExamBuilderFragment fragment;
    public final TextView tvNoofQue;

    public BuildExamClickListener(ExamBuilderFragment examBuilderFragment, TextView textView) {
        this.fragment = examBuilderFragment;
        this.tvNoofQue = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Steps 0 and 1 only move forward, and the exam is built only once the user is on step 2.
        if (this.fragment.step < 2) {
            this.fragment.step++;
            this.fragment.updateStep();
        } else if (this.fragment.step == 2) {
            TextView textView = this.tvNoofQue;
            Intrinsics.checkNotNullExpressionValue(textView, "tvNoofQue");
            // The label filled by the seek bar is the only source of the question count, so a
            // label of "0" blocks the launch with a dialog.
            if (textView.getText().toString().equals("0")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                builder.setTitle(R.string.unablecreateexam);
                builder.setMessage(R.string.unablecreateexamdesc);
                builder.setPositiveButton(R.string.ok, DismissDialogListener.INSTANCE);
                AlertDialog create = builder.create();
                Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                create.show();
            } else {
                // Joins the ids with commas and no prefix or suffix; a limit of -1 turns
                // truncation off, so "..." is never added, e.g. ids 3 then 7 become "3,7".
                this.fragment.getPrefs().setSelectedCatId(CollectionsKt.joinToString(this.fragment.getSelectedIds(), ",", "", "", -1, "...", null));
                QuizPreferences prefs = this.fragment.getPrefs();
                TextView textView2 = this.tvNoofQue;
                Intrinsics.checkNotNullExpressionValue(textView2, "tvNoofQue");
                prefs.setNoQuestion(Integer.parseInt(textView2.getText().toString()));
                // Resets the stored question index to 0 and clears the builder's views before
                // leaving, so returning here starts clean.
                this.fragment.getPrefs().setQueId(0);
                this.fragment.getViewHelper().resetViews();
                this.fragment.getViewHelper().refreshViews();
                this.fragment.getViewHelper().hideLoading();
                this.fragment.getPrefs().setComingFrom("BuildExam");
                Intent intent = new Intent(this.fragment.getContext(), ExamActivity.class);
                // If an ExamActivity is already in the task, the activities above it are cleared
                // instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("comingFrom", "BuildExam");
                this.fragment.startActivity(intent);
            }
        }
    }
}
