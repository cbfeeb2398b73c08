package unnamed;

import android.view.View;

import com.alrarex.accuplacer.ExamResult.DetailExamScoreActivity;

/**
 * Click handler for the detail score screen; selector 0 goes back, 1 to 4 show the All, Correct,
 * Incorrect and Flagged tabs.
 */
public final class TabClickListener implements View.OnClickListener {
	public final int selector;
	public final Object activity;

	public TabClickListener(int selector, Object activity) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		DetailExamScoreActivity detailActivity = (DetailExamScoreActivity) this.activity;
		switch (this.selector) {
			case 0:
				detailActivity.onBackPressed();
				return;
			case 1:
				detailActivity.showAllTab();
				return;
			case 2:
				detailActivity.showCorrectTab();
				return;
			case 3:
				detailActivity.showIncorrectTab();
				return;
			case 4:
				detailActivity.showFlaggedTab();
				return;
			default:
				throw null;
		}
	}
}
