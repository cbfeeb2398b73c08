/*
 * Runs one of four drawer-screen actions on click, chosen by the selector fixed at construction:
 * toggle the start-edge drawer, play the slide-up animation on the upgrade panel, open the upgrade
 * screen, or open the filter dialog. The activity is kept as Object and cast to DrawerActivity
 * inside each branch, so a wrong type only fails when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.Upgrade.UpgradeActivity;

import app.quiz.core.ViewIds;

public final class DrawerNavClickListener implements View.OnClickListener {
	public final int selector;
	public final Object activity;

	public DrawerNavClickListener(int selector, Object activity) {
		this.selector = selector;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.selector) {
			case 0:
				// Toggles the navigation drawer at the start edge
				if (((DrawerLayout) ((DrawerActivity) this.activity).findViewById(ViewIds.drawer)).isDrawerOpen(GravityCompat.START)) {
					((DrawerLayout) ((DrawerActivity) this.activity).findViewById(ViewIds.drawer)).closeDrawer(GravityCompat.START);
					return;
				}
				((DrawerLayout) ((DrawerActivity) this.activity).findViewById(ViewIds.drawer)).openDrawer(GravityCompat.START);
				return;
			case 1:
				((RelativeLayout) ((DrawerActivity) this.activity).findViewById(ViewIds.relupgrade)).startAnimation(((DrawerActivity) this.activity).getAnimSlideUp());
				return;
			case 2:
				Intent intent = new Intent((DrawerActivity) this.activity, UpgradeActivity.class);
				// The started screen gets the value "UpgradeView" under the key "comingFrom".
				intent.putExtra("comingFrom", "UpgradeView");
				((DrawerActivity) this.activity).startActivity(intent);
				return;
			case 3:
				DrawerActivity.openFilterDialog((DrawerActivity) this.activity);
				return;
			default:
				// A selector outside 0 to 3 is not checked by the constructor; the click then
				// throws a NullPointerException through throw null.
				throw null;
		}
	}
}
