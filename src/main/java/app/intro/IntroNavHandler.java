/*
 * Swipe navigation for the introduction pages: a right swipe goes back one page, a left swipe goes
 * forward through pages 0 to 2, and updatePage redraws after each change.
 */
package app.intro;

import android.content.Context;
import android.content.Intent;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.Introduction.IntoductionActivity;

import app.quiz.ui.SwipeTouchListener;

public final class IntroNavHandler extends SwipeTouchListener {
    public final IntoductionActivity activity;

    @Override // app.quiz.ui.SwipeTouchListener
    public void onSwipeRight() {
        // Page 0 is the lower bound, so right swipes there do nothing.
        if (this.activity.getPage() > 0) {
            this.activity.setPage(this.activity.getPage() - 1);
            this.activity.updatePage();
        }
    }

    public IntroNavHandler(IntoductionActivity introductionActivity, Context context) {
        super(context);
        this.activity = introductionActivity;
    }

    @Override // app.quiz.ui.SwipeTouchListener
    public void onSwipeLeft() {
        if (this.activity.getPage() < 2) {
            this.activity.setPage(this.activity.getPage() + 1);
            this.activity.updatePage();
        } else if (this.activity.getPage() == 2) {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), DrawerActivity.class));
        }
    }
}
