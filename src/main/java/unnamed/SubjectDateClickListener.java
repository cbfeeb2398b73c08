/*
 * Handles a click for SubjectDateProgressActivity, which is held as Object and cast on every
 * click. Selector 0 hands the shown exam to ExamScoreActivity and starts it, and 1 goes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrarex.accuplacer.ExamHistory.SubjectDateProgressActivity;
import com.alrarex.accuplacer.ExamResult.ExamScoreActivity;

import app.quiz.core.model.ExamResult;

/**
 * Click handler for one exam's category score; selector 0 opens the whole exam on the score
 * screen, 1 goes back.
 */
public final class SubjectDateClickListener implements View.OnClickListener {
	public final int selector;
	public final Object activity;

	public SubjectDateClickListener(int selector, Object activity) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SubjectDateProgressActivity dateActivity = (SubjectDateProgressActivity) this.activity;
		switch (this.selector) {
			case 0:
				ExamResult exam = dateActivity.getExamObj();
				// The intent carries no extras, so the exam's questions, its origin tag, its date
				// and its duration are all handed over first, through the static setter and the
				// preferences.
				SubjectDateProgressActivity.setExamScores(dateActivity.getDatabase().getQuestions(exam.id));
				dateActivity.getPref().setComingFrom("SubjectDateProgress");
				dateActivity.getPref().setDate(exam.date);
				dateActivity.getPref().setDuration(exam.duration);
				dateActivity.startActivity(new Intent(dateActivity, ExamScoreActivity.class));
				return;
			case 1:
				dateActivity.onBackPressed();
				return;
			default:
				throw null;
		}
	}
}
