package app.quiz.core.listener;

import com.alrarex.accuplacer.Practice.ExamActivity;

import java.util.TimerTask;

/**
 * Counts one more second of the exam and refreshes the clock label on the UI thread.
 */
public final class ExamTimerTask extends TimerTask {
    public final ExamActivity activity;

    public ExamTimerTask(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.setTimerSeconds(activity.getTimerSeconds() + 1);
            activity.updateTimerLabel();
        });
    }
}
