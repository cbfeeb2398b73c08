/*
 * Drives the question-of-the-day screen through one listener class whose selector fixes the
 * action: 0 closes the screen, 1 to 4 pick the matching answer row, 5 submits, and 6 toggles
 * between the answer list and the explanation. Picking stores the row's displayed text in the
 * activity. Submit reads that stored text back, compares it with the practice object's correct
 * answer, and saves the result with all four answer texts. Views are fetched through
 * findViewCached on every click, so the listener acts on the screen as it stands at click time.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarex.accuplacer.Dashboard.QOTDActivity;
import com.alrarex.accuplacer.R;

import java.util.Arrays;

import app.quiz.core.ViewIds;

public final class QotdClickListener implements View.OnClickListener {
	/**
	 * The value 0 closes, 1 to 4 select answer rows in order, 5 submits, and 6 toggles the
	 * explanation.
	 */
	public final int selector;
	public final Object activity;

	public QotdClickListener(int selector, Object activity) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.selector) {
			case 0:
				((QOTDActivity) this.activity).finish();
				return;
			case 1: {
				QOTDActivity qotdActivity = (QOTDActivity) this.activity;
				TextView answerView = (TextView) qotdActivity.findViewCached(ViewIds.tvAns1);
				// The picked answer is held as its displayed text, and that is the value case 5
				// later compares with the correct answer.
				qotdActivity.setSelectedAnswer(answerView.getText().toString());
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans1)).setImageResource(R.drawable.icn_right_arrow);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans2)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans3)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans4)).setImageResource(0);
				return;
			}
			// Same as selector 1 for the second row; only the arrow view and the three cleared
			// views differ.
			case 2: {
				QOTDActivity qotdActivity = (QOTDActivity) this.activity;
				TextView answerView = (TextView) qotdActivity.findViewCached(ViewIds.tvAns2);
				qotdActivity.setSelectedAnswer(answerView.getText().toString());
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans2)).setImageResource(R.drawable.icn_right_arrow);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans1)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans3)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans4)).setImageResource(0);
				return;
			}
			// Same pattern for the third row.
			case 3: {
				QOTDActivity qotdActivity = (QOTDActivity) this.activity;
				TextView answerView = (TextView) qotdActivity.findViewCached(ViewIds.tvAns3);
				qotdActivity.setSelectedAnswer(answerView.getText().toString());
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans3)).setImageResource(R.drawable.icn_right_arrow);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans1)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans2)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans4)).setImageResource(0);
				return;
			}
			// Same pattern for the fourth row.
			case 4: {
				QOTDActivity qotdActivity = (QOTDActivity) this.activity;
				TextView answerView = (TextView) qotdActivity.findViewCached(ViewIds.tvAns4);
				qotdActivity.setSelectedAnswer(answerView.getText().toString());
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans4)).setImageResource(R.drawable.icn_right_arrow);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans1)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans2)).setImageResource(0);
				((ImageView) ((QOTDActivity) this.activity).findViewCached(ViewIds.iv_ans3)).setImageResource(0);
				return;
			}
			case 5: {
				((QOTDActivity) this.activity).updateDailyStreak();
				// Object[] lets the array go straight into the varargs of String.format.
				Object[] answerTexts = new Object[4];
				TextView answer1View = (TextView) ((QOTDActivity) this.activity).findViewCached(ViewIds.tvAns1);
				answerTexts[0] = answer1View.getText().toString();
				TextView answer2View = (TextView) ((QOTDActivity) this.activity).findViewCached(ViewIds.tvAns2);
				answerTexts[1] = answer2View.getText().toString();
				TextView answer3View = (TextView) ((QOTDActivity) this.activity).findViewCached(ViewIds.tvAns3);
				answerTexts[2] = answer3View.getText().toString();
				TextView answer4View = (TextView) ((QOTDActivity) this.activity).findViewCached(ViewIds.tvAns4);
				answerTexts[3] = answer4View.getText().toString();
				// all four answer texts are stored as one '#'-separated string
				String joinedAnswers = String.format("%s#%s#%s#%s", Arrays.copyOf(answerTexts, answerTexts.length));
				// The answer counts as correct only on an exact, case-sensitive text match, and
				// that gives the stored flag of 1 for right or 0 for wrong. If no answer was
				// picked, selectedAnswer is whatever the screen set up before, and the match uses
				// that value.
				if (((QOTDActivity) this.activity).getSelectedAnswer().equals(((QOTDActivity) this.activity).getPracObj().getCorrectAnswer())) {
					((QOTDActivity) this.activity).getDb().saveQotdAnswer(((QOTDActivity) this.activity).getQuestionIndex(), ((QOTDActivity) this.activity).getPref().getQuestionNotificationTime(), ((QOTDActivity) this.activity).getSelectedAnswer(), 1, joinedAnswers);
				} else {
					((QOTDActivity) this.activity).getDb().saveQotdAnswer(((QOTDActivity) this.activity).getQuestionIndex(), ((QOTDActivity) this.activity).getPref().getQuestionNotificationTime(), ((QOTDActivity) this.activity).getSelectedAnswer(), 0, joinedAnswers);
				}
				((QOTDActivity) this.activity).showAnsweredState();
				return;
			}
			case 6: {
				// The button's label is the toggle state. While it reads the showexplanation
				// string, the explanation is opened and the label becomes done; any other label
				// closes it again.
				Button button = (Button) ((QOTDActivity) this.activity).findViewCached(ViewIds.btnshowExplanation);
				if (button.getText().equals(((QOTDActivity) this.activity).getResources().getString(R.string.showexplanation))) {
					Button toggleButton = (Button) ((QOTDActivity) this.activity).findViewCached(ViewIds.btnshowExplanation);
					toggleButton.setText(((QOTDActivity) this.activity).getResources().getString(R.string.done));
					Button submitButton = (Button) ((QOTDActivity) this.activity).findViewCached(ViewIds.btnSubmit);
					// The explanation view swaps places with the answer list, and submit stays
					// hidden in both states.
					submitButton.setVisibility(View.GONE);
					LinearLayout answersLayout = (LinearLayout) ((QOTDActivity) this.activity).findViewCached(ViewIds.linearAns);
					answersLayout.setVisibility(View.GONE);
					LinearLayout explanationLayout = (LinearLayout) ((QOTDActivity) this.activity).findViewCached(ViewIds.linearExplanation);
					explanationLayout.setVisibility(View.VISIBLE);
					TextView correctAnswerView = (TextView) ((QOTDActivity) this.activity).findViewCached(ViewIds.tvCorrectAns);
					// The correct answer shown here is the same value that submit compares the
					// picked text with.
					correctAnswerView.setText(((QOTDActivity) this.activity).getPracObj().getCorrectAnswer());
					TextView explanationView = (TextView) ((QOTDActivity) this.activity).findViewCached(ViewIds.tvExplanation);
					String explanation = ((QOTDActivity) this.activity).getPracObj().explanation;
					explanationView.setText(explanation);
				} else {
					Button toggleButton = (Button) ((QOTDActivity) this.activity).findViewCached(ViewIds.btnshowExplanation);
					toggleButton.setText(((QOTDActivity) this.activity).getResources().getString(R.string.showexplanation));
					Button submitButton = (Button) ((QOTDActivity) this.activity).findViewCached(ViewIds.btnSubmit);
					submitButton.setVisibility(View.GONE);
					LinearLayout answersLayout = (LinearLayout) ((QOTDActivity) this.activity).findViewCached(ViewIds.linearAns);
					// Closing reverses the opening branch view for view, then showAnsweredState
					// redraws the answered look over the restored list.
					answersLayout.setVisibility(View.VISIBLE);
					LinearLayout explanationLayout = (LinearLayout) ((QOTDActivity) this.activity).findViewCached(ViewIds.linearExplanation);
					explanationLayout.setVisibility(View.GONE);
					((QOTDActivity) this.activity).showAnsweredState();
				}
				return;
			}
			default:
				// A selector outside 0 to 6 throws a NullPointerException through throw null when
				// clicked.
				throw null;
		}
	}
}
