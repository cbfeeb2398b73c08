/*
 * Feeds a list of questions to a ListView, inflating row_detailscore through the activity and
 * filling each row from the question at that position. Rows are numbered from 1 by position, so
 * the numbers follow the list's order and not any question id.
 */
package app.quiz.core.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarex.accuplacer.R;

import java.util.ArrayList;

import app.quiz.core.model.Question;

/**
 * One row per question of the detail score screen: its number, its text, a right or wrong mark
 * and, when flagged, the flag.
 */
public final class DetailScoreAdapter extends BaseAdapter {
    public final Activity activity;
    public final ArrayList<Question> questions;

    public DetailScoreAdapter(Activity activity, ArrayList<Question> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView; every field is rewritten below, and resource 0 clears the flag on a
        // row reused from a flagged question.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.row_detailscore, parent, false);
        Question question = questions.get(position);
        ((TextView) view.findViewById(R.id.tvQueNo)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.tvQuestion)).setText(question.questionText());
        ((ImageView) view.findViewById(R.id.iv_status)).setImageResource(question.status == 1 ? R.drawable.icn_correct : R.drawable.icn_incorrect);
        ((ImageView) view.findViewById(R.id.iv_flag)).setImageResource(question.flagged == 0 ? 0 : R.drawable.icn_flag_fill);
        return view;
    }
}
