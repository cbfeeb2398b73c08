/*
 * Shows the result of one exam in a subject on one date. The exam comes from the static examObj of
 * SubjectProgressDetailActivity, and the screen closes if that is null. It fills the header and
 * date from the "Category" and "Date" intent extras, shows correct and total counts, a circular
 * bar and a colored percent, and lists that single result through CategoryProgressAdapter. Every
 * view lookup goes through findCachedView, which keeps each view in viewCache. The click listeners
 * are given this activity, whose getters expose its exam, database and preferences, while the
 * static question list is set and read through setExamScores and getExamScores.
 */
package com.alrarex.accuplacer.ExamHistory;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.gilson.tlcpb.widget.TwoLevelCircularProgressBar;

import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;

import app.quiz.core.ViewIds;
import app.quiz.core.model.ExamResult;
import app.quiz.core.model.Question;
import app.examhistory.CategoryProgressAdapter;
import app.examhistory.SubjectDateProgressItemClickListener;
import app.quiz.ui.AppDatabase;
import app.quiz.ui.QuizPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SubjectDateClickListener;

public final class SubjectDateProgressActivity extends Activity {

    /**
     * Static, so the list outlives this activity and can be read through getExamScores by other
     * code.
     */
    public static ArrayList<Question> arrExamScore;
    /**
     * The exam shown on this screen; when it is null, onCreate finishes before any view is filled.
     */
    public ExamResult copyexamObj;
    public AppDatabase db;
    public QuizPreferences pref;
    /**
     * Raw map from boxed view id to View, created on first lookup rather than in onCreate.
     */
    public HashMap viewCache;
    /**
     * Holds only copyexamObj, so the list shows a single row.
     */
    public ArrayList<ExamResult> arrCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subdateprogress);

        arrCategory = new ArrayList();
        pref = new QuizPreferences(this);
        db = MyApplication.getDatabase();
        // A missing database fails here at once instead of later, inside a listener or the
        // adapter.
        if (db == null) {
            throw new NullPointerException();
        }
        // Reads a static set elsewhere; a process restored on this screen has none, so it closes.
        copyexamObj = SubjectProgressDetailActivity.getExamObj();
        if (copyexamObj == null) {
            finish();
            return;
        }

        // The adapter needs a list, so the one result is wrapped in arrCategory.
        arrCategory.add(copyexamObj);
        ((TextView) findCachedView(ViewIds.tvHeader)).setText(getIntent().getStringExtra("Category"));
        ((TextView) findCachedView(ViewIds.tvDate)).setText(getIntent().getStringExtra("Date"));

        ((TextView) findCachedView(ViewIds.tvSubDateCorrect)).setText(String.valueOf(copyexamObj.correct));
        ((TextView) findCachedView(ViewIds.tvSubDateTotal)).setText(String.valueOf(copyexamObj.total));

        ((TwoLevelCircularProgressBar) findCachedView(ViewIds.SubDateExamProgress)).setProgressValue(copyexamObj.percent);
        // Percent text built from percent, e.g. 80 gives "80%".
        StringBuilder append = new StringBuilder().append(copyexamObj.percent);
        append.append('%');

        String prg1 = append.toString();
        String prg2 = prg1 + "\nCorrect";

        SpannableString spannableString = new SpannableString(prg2);
        // Only the "80%" part gets the app color, not the "\nCorrect" line.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appcolor)), 0, prg1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) findCachedView(ViewIds.tvSubDateProgressValue)).setText(spannableString);
        ((TextView) findCachedView(ViewIds.tvSubjectScore)).setText(prg1);

        int progress = copyexamObj.percent;
        // Score color bands: 50 or below is red, 51 to 75 is orange, above 75 is green; for
        // example 75 is orange and 76 is green.
        if (progress <= 50) {
            ((TextView) findCachedView(ViewIds.tvSubjectScore)).setTextColor(getResources().getColor(R.color.redcolor));
        } else if (progress > 50 && progress <= 75) {
            ((TextView) findCachedView(ViewIds.tvSubjectScore)).setTextColor(getResources().getColor(R.color.orangecolor));
        } else {
            ((TextView) findCachedView(ViewIds.tvSubjectScore)).setTextColor(getResources().getColor(R.color.greencolor));
        }


        ListView listView = (ListView) findCachedView(ViewIds.listSubdateProgress);

        // The header text passed to the adapter is read back from tvHeader, so it is the
        // "Category" extra set above.
        String header = ((TextView) findCachedView(ViewIds.tvHeader)).getText().toString();
        listView.setAdapter(new CategoryProgressAdapter(this, arrCategory, header));
        ((ListView) findCachedView(ViewIds.listSubdateProgress)).setOnItemClickListener(new SubjectDateProgressItemClickListener(this));


        ((RelativeLayout) findCachedView(ViewIds.relReviewFullExam)).setOnClickListener(new SubjectDateClickListener(0, this));
        ((ImageButton) findCachedView(ViewIds.imbtn_back)).setOnClickListener(new SubjectDateClickListener(1, this));

    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        // A null from findViewById is cached as null, so get returns null again and the lookup
        // repeats on every call for that id.
        View v = (View) viewCache.get(i);
        if (v == null) {
            v = findViewById(i);
            viewCache.put(i, v);
        }


        return v;
    }

    /**
     * These getters let the listeners, which hold this activity, reach its state.
     */
    public final ExamResult getExamObj() {
        return copyexamObj;
    }

    public final AppDatabase getDatabase() {
        return db;
    }

    public final QuizPreferences getPref() {
        return pref;
    }

    public static final void setExamScores(ArrayList<Question> arrayList) {
        // Stores the reference as given, replacing any earlier list for the whole process.
        arrExamScore = arrayList;
    }

    public static final ArrayList<Question> getExamScores() {
        return arrExamScore;
    }

}
