/*
 * Runs a three-step exam builder on one screen. Three layouts are swapped by the public step
 * field, and updateStep redraws whichever one is current. Clicks and touches go to listener
 * objects that are given this fragment and reach step, selectedIds, questionItems and adapter
 * through the getters and ViewHelper, so that state is shared with them. Both radio groups write
 * to QuizPreferences as soon as they change, and step 2 reads the question mode back from there to
 * count the questions. onCreateView must run before updateStep or ViewHelper, since both use root.
 */
package app.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;

import java.util.ArrayList;

import app.quiz.core.model.Category;
import app.quiz.ui.AppDatabase;
import app.quiz.ui.QuizPreferences;
import kotlin.collections.CollectionsKt;

/**
 * Builds an exam in three steps: 0 the categories, 1 the answer mode ("AsGo" shows each answer at
 * once) and all or flagged questions, 2 the number of questions.
 */
public final class ExamBuilderFragment extends Fragment {
    /**
     * Current step, 0 to 2; updateStep shows a layout only for these values, so any other value
     * hides all three.
     */
    public int step;
    /**
     * Built in onCreateView; ViewHelper.refreshViews notifies it so the rows show changed selected
     * flags.
     */
    public BaseAdapter adapter;
    private QuizPreferences prefs;
    private AppDatabase database;
    /**
     * Ids of the picked categories, joined with commas for the question queries in updateStep;
     * resetViews empties it.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Replaced by the database's list in onCreateView; the adapter and resetViews both read this
     * field, and resetViews clears the flags on the objects in it.
     */
    private ArrayList<Category> questionItems = new ArrayList<>();
    private final ViewHelper viewHelper = new ViewHelper();
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_exambuilder, container, false);
        prefs = new QuizPreferences(requireContext());
        database = MyApplication.getDatabase();
        questionItems = database.getCategories();
        adapter = new CategoryAdapter();
        ListView list = root.findViewById(R.id.listCategory);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ExamSelectionListener(this));
        list.setOnTouchListener(new ExamQuestionCounter(this, requireContext()));
        root.setOnTouchListener(new ExamQuestionStepper(this, requireContext()));
        TextView tvNoofQue = root.findViewById(R.id.tvNoofQue);
        ((SeekBar) root.findViewById(R.id.seekNoofQue)).setOnSeekBarChangeListener(new QuestionCountSeekListener(tvNoofQue));
        root.findViewById(R.id.btnNext).setOnClickListener(new BuildExamClickListener(this, tvNoofQue));
        RadioGroup answerMode = root.findViewById(R.id.rgAnswerMode);
        // Any stored value other than "AsGo" checks the At End radio.
        answerMode.check(prefs.getShowAnswer().equals("AsGo") ? R.id.rbAsGo : R.id.rbAtEnd);
        answerMode.setOnCheckedChangeListener((group, id) -> prefs.setShowAnswer(id == R.id.rbAsGo ? "AsGo" : "AtEnd"));
        RadioGroup questionMode = root.findViewById(R.id.rgQuestionMode);
        // The flag setting is an int: 0 means all questions, any other value flagged ones; the
        // listener below writes only 0 or 1.
        questionMode.check(prefs.getPreferences().getInt(prefs.flagQuestion, 0) == 0 ? R.id.rbAll : R.id.rbFlagged);
        questionMode.setOnCheckedChangeListener((group, id) -> prefs.setFlagQuestion(id == R.id.rbFlagged ? 1 : 0));
        // Shows the layout for the current step, which is 0 in a new fragment.
        updateStep();
        return root;
    }

    /**
     * Shows the current step; step 2 offers up to as many questions as the picked categories
     * hold in the chosen mode, and "0" when they hold none.
     */
    public void updateStep() {
        root.findViewById(R.id.linearStep0).setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.linearStep1).setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.linearStep2).setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.tvStep)).setText(getString(R.string.build_step, step + 1));
        ((Button) root.findViewById(R.id.btnNext)).setText(step == 2 ? R.string.start_exam : R.string.next);
        if (step == 2) {
            String ids = CollectionsKt.joinToString(selectedIds, ",", "", "", -1, "...", null);
            // Counts by running the same queries with Integer.MAX_VALUE as the limit, so every
            // match is fetched just to take the list size. Example: picked ids 3 and 7 join to
            // "3,7" (a limit of -1 means no truncation); with nothing picked the queries are
            // skipped and available is 0.
            int available = selectedIds.isEmpty() ? 0 : prefs.getPreferences().getInt(prefs.flagQuestion, 0) == 0
                    ? database.getDefaultQuestions(Integer.MAX_VALUE, ids).size()
                    : database.getAlternateQuestions(Integer.MAX_VALUE, ids).size();
            SeekBar seekBar = root.findViewById(R.id.seekNoofQue);
            seekBar.setMax(available);
            // The bar starts at 10 at most: with 25 available it sits at 10, with 4 at 4, with 0
            // at 0; the label then shows at least 1 whenever any question is available.
            seekBar.setProgress(Math.min(10, available));
            ((TextView) root.findViewById(R.id.tvNoofQue)).setText(String.valueOf(available == 0 ? 0 : Math.max(1, seekBar.getProgress())));
        }
    }

    public QuizPreferences getPrefs() {
        return prefs;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public ArrayList<Category> getQuestionItems() {
        return questionItems;
    }

    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    /**
     * Puts the builder's own views back to a fresh start.
     */
    public final class ViewHelper {
        /**
         * Resets step, the picks and every category's flag but redraws nothing; call refreshViews
         * afterwards so the row marks and the step layouts catch up.
         */
        public void resetViews() {
            step = 0;
            selectedIds.clear();
            for (Category item : questionItems) {
                item.selected = 0;
            }
        }

        public void refreshViews() {
            adapter.notifyDataSetChanged();
            updateStep();
        }

        public void hideLoading() {
            root.findViewById(R.id.progressLoading).setVisibility(View.GONE);
        }
    }

    /** One row per category, marked when picked. */
    private final class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return questionItems.size();
        }

        @Override
        public Object getItem(int position) {
            return questionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the category's own id rather than its position.
            return questionItems.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list passes one; every field is set again below, and
            // resource 0 clears the check image, so a reused row never keeps an old mark.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.row_category, parent, false);
            Category item = questionItems.get(position);
            ((TextView) view.findViewById(R.id.tvCategory)).setText(item.name);
            ((TextView) view.findViewById(R.id.tvCount)).setText(String.valueOf(item.count));
            ((ImageView) view.findViewById(R.id.iv_check)).setImageResource(item.selected == 1 ? R.drawable.icn_correct : 0);
            return view;
        }
    }
}
