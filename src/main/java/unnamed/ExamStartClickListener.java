/*
 * Handles two buttons on the exam score screen: selector 0 acts as back, and selector 1 starts a
 * fresh attempt at the same questions. The retake path reads and rewrites the question list held
 * by ExamScoreActivity, records the id of its first entry, shuffles it, and resets each question.
 * It then clears three database stores and only after that starts ExamActivity. An empty list
 * never reaches the database or the new screen and shows an error dialog instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.alrarex.accuplacer.ExamResult.ExamScoreActivity;
import com.alrarex.accuplacer.Practice.ExamActivity;
import com.alrarex.accuplacer.R;

import java.util.Collections;

import app.exam.DismissDialogListener;
import app.quiz.core.model.Question;

public final class ExamStartClickListener implements View.OnClickListener {
	public final int selector;
	public final Object activity;

	public ExamStartClickListener(int selector, Object activity) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.selector) {
			case 0:
				((ExamScoreActivity) this.activity).onBackPressed();
				return;
			case 1:
				// With no questions there is nothing to retake, so the dialog's only button just
				// dismisses it and the click ends here.
				if (ExamScoreActivity.getExamScores().size() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder((ExamScoreActivity) this.activity);
					builder.setTitle(R.string.unablecreateexam);
					builder.setMessage(R.string.unablecreateexamdesc);
					builder.setPositiveButton(R.string.submit, DismissDialogListener.INSTANCE);
					AlertDialog dialog = builder.create();
					dialog.show();
					return;
				}
				// The id is read before the shuffle, so it belongs to the entry that was first in
				// the old order, not the new one.
				Object firstEntry = ExamScoreActivity.getExamScores().get(0);
				// A stored question id tells the exam screen to take this list rather than new
				// questions.
				((ExamScoreActivity) this.activity).getPreferences().setQueId(((Question) firstEntry).id);
				// Collections.shuffle reorders the list it is given in place, and the loop below
				// then resets entries by index in that new order.
				Collections.shuffle(ExamScoreActivity.getExamScores());
				int size = ExamScoreActivity.getExamScores().size();
				// clear each question's answer state so the exam can be taken again
				for (int i = 0; i < size; i++) {
					Object entry = ExamScoreActivity.getExamScores().get(i);
					Question question = (Question) entry;
					question.status = 2;
					question.selectedAnswers = "";
					question.flagged = 0;
					ExamScoreActivity.getExamScores().set(i, question);
				}
				((ExamScoreActivity) this.activity).getDatabase().clearExamProgress();
				((ExamScoreActivity) this.activity).getDatabase().clearExamResults();
				((ExamScoreActivity) this.activity).getDatabase().clearExamScores();
				((ExamScoreActivity) this.activity).getPreferences().setComingFrom("ExamScore");
				((ExamScoreActivity) this.activity).startActivity(new Intent((ExamScoreActivity) this.activity, ExamActivity.class));
				return;
			default:
				// Any selector other than 0 or 1 throws a NullPointerException through throw null
				// when clicked.
				throw null;
		}
	}
}
