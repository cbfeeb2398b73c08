package app.quiz.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alrarex.accuplacer.Dashboard.QOTDActivity;
import com.alrarex.accuplacer.R;

import app.quiz.ui.QuizPreferences;

/**
 * Opens the answered view of the question of the day whose id the row's question text carries
 * in its tag.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final View row;

    public RowClickListener(Activity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        int id = (Integer) row.findViewById(R.id.tvQuestion).getTag();
        new QuizPreferences(activity).setQotdQueId(id);
        Intent intent = new Intent(activity, QOTDActivity.class);
        intent.putExtra("comingFrom", "QOTDHistory");
        activity.startActivity(intent);
    }
}
