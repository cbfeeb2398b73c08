/*
 * Routes one click to a static method of QOTDHistoryActivity, chosen by the selector fixed at
 * construction. The activity is held as Object and cast on every click, so it must be a
 * QOTDHistoryActivity.
 */
package unnamed;

import android.view.View;

import com.alrarex.accuplacer.Dashboard.QOTDHistoryActivity;

/**
 * Click handler for the question-of-the-day history; selector 0 opens the filter dialog, 1
 * closes the screen.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int selector;
	public final Object activity;

	public ActionClickListener(int selector, Object activity) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.selector) {
			case 0:
				QOTDHistoryActivity.openFilterDialog((QOTDHistoryActivity) this.activity);
				return;
			case 1:
				QOTDHistoryActivity.closeActivity((QOTDHistoryActivity) this.activity);
				return;
			default:
				// Selectors other than 0 and 1 end the click in the NullPointerException that
				// throw null raises.
				throw null;
		}
	}
}
