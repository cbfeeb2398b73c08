/*
 * Builds the question-of-the-day history in one pass: it loads every history item, sorts them with
 * order for the stored filter, inflates one row per item and counts the correct ones as it goes.
 * The count then feeds the circular progress, the totals and the percent labels. order maps each
 * filter name to a comparator, with oldest date first for any other name.
 */
package app.quiz.core.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import br.com.gilson.tlcpb.widget.TwoLevelCircularProgressBar;

import app.quiz.core.model.QotdItem;
import app.quiz.ui.QuizPreferences;
import app.quiz.ui.listener.RowClickListener;
import app.support.text.helper.TextUtil;

/**
 * The question-of-the-day history inside the drawer, ordered by the stored filter; the drawer's
 * filter dialog re-creates it after a pick.
 */
public final class QotdHistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qotd_history_body, container, false);
        QuizPreferences pref = new QuizPreferences(requireActivity());
        ArrayList<QotdItem> items = MyApplication.getDatabase().getAllHistory();
        // Sorts the list the database returned in place.
        items.sort(order(pref.getFilterType()));
        int correct = 0;
        LinearLayout list = view.findViewById(R.id.linearlistQotdHistory);
        for (int i = 0; i < items.size(); i++) {
            QotdItem item = items.get(i);
            // Only status 1 counts as correct; any other status is shown as incorrect.
            correct += item.status == 1 ? 1 : 0;
            View row = inflater.inflate(R.layout.row_listqotdhistory, list, false);
            TextView question = row.findViewById(R.id.tvQuestion);
            question.setText(item.strQuestion);
            // Keeps the item id on the question view as its tag, where code holding the row can
            // read it back.
            question.setTag(item.id);
            ((TextView) row.findViewById(R.id.tvDate)).setText(item.date());
            // Hides the divider under the last row only.
            row.findViewById(R.id.line).setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
            TextView status = row.findViewById(R.id.tvStatus);
            status.setText(item.status == 1 ? R.string.correct : R.string.incorrect);
            TextUtil.setColor(requireContext(), item.status == 1 ? R.color.greencolor : R.color.redcolor, status);
            row.setOnClickListener(new RowClickListener(requireActivity(), row));
            list.addView(row);
        }
        // Integer division truncates: 2 correct of 3 gives 66, not 67; an empty history gives 0
        // instead of dividing by zero.
        int percent = items.isEmpty() ? 0 : correct * 100 / items.size();
        ((TwoLevelCircularProgressBar) view.findViewById(R.id.QOTDHistoryprogress)).setProgressValue(percent);
        ((TextView) view.findViewById(R.id.tvCorrect)).setText(String.valueOf(correct));
        ((TextView) view.findViewById(R.id.tvAttempt)).setText(String.valueOf(items.size()));
        ((TextView) view.findViewById(R.id.tvCurrentStreak)).setText(String.valueOf(pref.getCurrentStreak()));
        ((TextView) view.findViewById(R.id.tvPercentcorrect)).setText(percent + "%");
        ((TextView) view.findViewById(R.id.tvProgressValue)).setText(percent + "%\nCorrect");
        return view;
    }

    /** The row order of a filter; the sort is stable, so equal rows keep the order answered. */
    static Comparator<QotdItem> order(String filter) {
        // A date that does not parse counts as the epoch, so it sorts first in ascending order and
        // last in descending.
        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        Comparator<QotdItem> byDate = Comparator.comparing(item -> {
            try {
                return format.parse(item.date());
            } catch (ParseException e) {
                return new Date(0);
            }
        });
        // Maps correct to 0 and everything else to 1, so ascending order puts correct answers
        // first and reversed puts the others first, with ties keeping the list's incoming order.
        Comparator<QotdItem> correctFirst = Comparator.comparingInt(item -> item.status == 1 ? 0 : 1);
        switch (filter) {
            case "Keep Date Descending":
                return byDate.reversed();
            case "Keep Correct Answer":
                return correctFirst;
            case "Keep Incorrect Answer":
                return correctFirst.reversed();
            // Any other filter text sorts oldest date first.
            default:
                return byDate;
        }
    }
}
