/*
 * Sorts the fragment's exam history with one of its two comparators and redraws the list, then
 * marks the tapped section. The own layout gets the detail_tab background and white text, and the
 * other layout gets grey_history_bg and the app colour. Both layouts and texts are fixed at
 * construction, so this listener only ever highlights its own pair.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarex.accuplacer.R;

import java.util.Collections;

import app.examhistory.ExamHistoryFragment;
import app.support.text.helper.TextUtil;

/**
 * Click handler for the exam history's two sections; selector 0 sorts the categories worst
 * first, 1 best first. The tapped section is highlighted and the other dimmed.
 */
public final class ToggleSectionClickListener implements View.OnClickListener {
	public final int selector;
	public final ExamHistoryFragment fragment;
	public final ListView list;
	public final LinearLayout own;
	public final LinearLayout other;
	public final TextView ownText;
	public final TextView otherText;

	public ToggleSectionClickListener(int selector, ExamHistoryFragment fragment, ListView list, LinearLayout own, LinearLayout other, TextView ownText, TextView otherText) {
		this.selector = selector;
		this.fragment = fragment;
		this.list = list;
		this.own = own;
		this.other = other;
		this.ownText = ownText;
		this.otherText = otherText;
	}

	@Override
	public final void onClick(View view) {
		// Collections.sort reorders, in place, the list that getExamHistory returns. The cast on
		// the next line requires the list's adapter to be a BaseAdapter.
		Collections.sort(fragment.getExamHistory(), selector == 0 ? fragment.ascendingComparator : fragment.descendingComparator);
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		own.setBackgroundResource(R.drawable.detail_tab);
		other.setBackgroundResource(R.drawable.grey_history_bg);
		TextUtil.setColor(view.getContext(), R.color.white, ownText);
		TextUtil.setColor(view.getContext(), R.color.appcolor, otherText);
	}
}
