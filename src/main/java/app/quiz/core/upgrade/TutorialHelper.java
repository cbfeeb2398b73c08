package app.quiz.core.upgrade;

import android.app.Activity;
import android.app.AlertDialog;

import com.alrarex.accuplacer.R;

import app.quiz.ui.QuizPreferences;

/**
 * The one-time guide of a screen; closing it records that it was seen.
 */
public final class TutorialHelper {
    public final Activity activity;

    /** The app has one guide, the drawer's, whatever screen is named. */
    public TutorialHelper(Activity activity, String screen) {
        this.activity = activity;
    }

    public void show() {
        QuizPreferences pref = new QuizPreferences(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.tutorial_title)
                .setMessage(R.string.tutorial_drawer)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setOnDismissListener(d -> pref.prefs.edit().putBoolean(pref.purchaseCheckFirstTime, true).apply());
        dialog.show();
    }
}
