package app.quiz.core;

import android.view.View;
import android.view.animation.Animation;

import com.alrarex.accuplacer.DrawerActivity;

/**
 * When the upgrade banner has slid up it is gone, and the drawer toggle and the filter work again.
 */
public final class DrawerAnimationListener implements Animation.AnimationListener {
    public final DrawerActivity activity;

    public DrawerAnimationListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.findViewById(ViewIds.relupgrade).setVisibility(View.GONE);
        activity.findViewById(ViewIds.imbtn_toggle).setEnabled(true);
        activity.findViewById(ViewIds.tv_filter).setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
