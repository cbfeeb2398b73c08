package unnamed;

import android.view.View;
import android.widget.Button;

import com.alrarex.accuplacer.Dashboard.QOTDHistoryActivity;

/**
 * Click handler for the history screen's filter dialog buttons (selector 0 to 3 in button
 * order); like KeepDialogClickListener it stores the button's choice as "Keep ..." and re-sorts.
 */
public final class FilterOptionListener implements View.OnClickListener {
	public final int selector;
	public final Object activity;
	public final Object button;

	public FilterOptionListener(int selector, Object activity, Object button) {
		this.selector = selector;
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		QOTDHistoryActivity historyActivity = (QOTDHistoryActivity) this.activity;
		historyActivity.dialog.dismiss();
		String tag = ((Button) this.button).getTag().toString();
		historyActivity.pref.setFilterType(tag.contains("Keep") ? tag : "Keep " + tag);
		historyActivity.sortAndFilter();
	}
}
