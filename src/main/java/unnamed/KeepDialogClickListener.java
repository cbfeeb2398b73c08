/*
 * Applies a filter chosen in a dialog and reloads the question-of-the-day history. Each of the
 * four selectors runs the same steps: dismiss the dialog, build a filter name from the pressed
 * button's tag, save it through the activity's preferences with setFilterType, then swap a new
 * QotdHistoryFragment into R.id.mainContent. The selector therefore only has to lie in 0 to 3,
 * because the button field carries which choice was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.R;

import app.quiz.core.dashboard.QotdHistoryFragment;
import app.quiz.ui.QuizPreferences;

public final class KeepDialogClickListener implements View.OnClickListener {
	public final int selector;
	public final Object dialog;
	public final Object activity;
	/**
	 * Holds the button whose tag names the filter; the view passed to onClick is ignored, so this
	 * field alone decides the filter.
	 */
	public final Object button;

	public KeepDialogClickListener(int selector, Object activity, Object dialog, Object button) {
		this.selector = selector;
		this.activity = activity;
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		switch (this.selector) {
			case 0: {
				Dialog filterDialog = (Dialog) this.dialog;
				// The dialog is dismissed before the preference is saved and the fragment
				// replaced.
				filterDialog.dismiss();
				QuizPreferences pref;
				String tagName;
				// A tag that already contains "Keep" anywhere is used as is, and any other tag
				// gets "Keep " in front. For example, a tag of "Wrong" is saved as "Keep Wrong",
				// while "Keep Wrong" stays unchanged, so the saved value always contains "Keep"
				// and is never prefixed twice. A null tag throws a NullPointerException at this
				// check.
				if (((Button) this.button).getTag().toString().contains("Keep")) {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = ((Button) this.button).getTag().toString();
				} else {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = "Keep " + ((Button) this.button).getTag();
				}
				pref.setFilterType(tagName);
				((DrawerActivity) this.activity).replaceFragment((DrawerActivity) this.activity, new QotdHistoryFragment(), true, R.id.mainContent);
				return;
			}
			// Same steps as selector 0.
			case 1: {
				Dialog filterDialog = (Dialog) this.dialog;
				filterDialog.dismiss();
				QuizPreferences pref;
				String tagName;
				if (((Button) this.button).getTag().toString().contains("Keep")) {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = ((Button) this.button).getTag().toString();
				} else {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = "Keep " + ((Button) this.button).getTag();
				}
				pref.setFilterType(tagName);
				((DrawerActivity) this.activity).replaceFragment((DrawerActivity) this.activity, new QotdHistoryFragment(), true, R.id.mainContent);
				return;
			}
			case 2: {
				Dialog filterDialog = (Dialog) this.dialog;
				filterDialog.dismiss();
				QuizPreferences pref;
				String tagName;
				if (((Button) this.button).getTag().toString().contains("Keep")) {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = ((Button) this.button).getTag().toString();
				} else {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = "Keep " + ((Button) this.button).getTag();
				}
				pref.setFilterType(tagName);
				((DrawerActivity) this.activity).replaceFragment((DrawerActivity) this.activity, new QotdHistoryFragment(), true, R.id.mainContent);
				return;
			}
			case 3: {
				Dialog filterDialog = (Dialog) this.dialog;
				filterDialog.dismiss();
				QuizPreferences pref;
				String tagName;
				if (((Button) this.button).getTag().toString().contains("Keep")) {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = ((Button) this.button).getTag().toString();
				} else {
					pref = ((DrawerActivity) this.activity).getPref();
					tagName = "Keep " + ((Button) this.button).getTag();
				}
				pref.setFilterType(tagName);
				((DrawerActivity) this.activity).replaceFragment((DrawerActivity) this.activity, new QotdHistoryFragment(), true, R.id.mainContent);
				return;
			}
			default:
				// A selector outside 0 to 3 throws a NullPointerException through throw null on
				// click.
				throw null;
		}
	}
}
