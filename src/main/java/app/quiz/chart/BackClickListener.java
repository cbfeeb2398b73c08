package app.quiz.chart;

import android.app.Activity;
import android.view.View;

/**
 * The past exams' back button behaves like the system back action.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
