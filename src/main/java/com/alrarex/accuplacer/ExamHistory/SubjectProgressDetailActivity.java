/*
 * Shows a subject's overall progress. It loads the subject's past exams from the database, using
 * the "Category" and "catCorrAns" extras, and reads correct, attempted and remaining counts from
 * int extras. From these it shows the category name, the number of exams, an average score colored
 * by band, and a two-level circular bar of score and attempted share, and it lists the exams with
 * SubjectDetailAdapter. The static examObj is reset on each create, can be replaced through
 * setExamObj, and is read back by SubjectDateProgressActivity, which closes if it is null.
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
import android.widget.TextView;

import br.com.gilson.tlcpb.widget.TwoLevelCircularProgressBar;

import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;

import app.quiz.core.ViewIds;
import app.quiz.core.model.ExamResult;
import app.examhistory.SubjectDetailAdapter;
import app.examhistory.SubjectProgressItemClickListener;
import app.examhistory.SubjectProgressBackClickListener;

import app.quiz.ui.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubjectProgressDetailActivity extends Activity {

    /**
     * Static so SubjectDateProgressActivity can read it after this screen starts it.
     */
    public static ExamResult examObj;
    public HashMap viewCache;
    public ArrayList<ExamResult> arrCat;
    /**
     * The three counts come from int extras and default to 0 when an extra is absent.
     */
    public int correctCount;
    public int attemptCount;
    public int remainingCount;
    public AppDatabase db;


    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subjectprogressdetail);

        arrCat = new ArrayList();
        AppDatabase database = MyApplication.getDatabase();
        if (database == null) {
            throw new NullPointerException();
        }
        db = database;
        // Resets the shared exam on each create, so one left from an earlier visit is not carried
        // over.
        examObj = new ExamResult();

        correctCount = getIntent().getIntExtra("correctQue", 0);
        attemptCount = getIntent().getIntExtra("attemptQue", 0);
        remainingCount = getIntent().getIntExtra("remainingQue", 0);


        // A null exam list is treated as fatal rather than shown as an empty list.
        ArrayList<ExamResult> categoryExams = db.getCategoryExams(getIntent().getStringExtra("Category"), getIntent().getStringExtra("catCorrAns"));
        if (categoryExams == null) {
            throw new NullPointerException();
        }
        arrCat = categoryExams;

        ((TextView) findCachedView(ViewIds.tvSubjectCategory)).setText(db.getCategoryName(Integer.parseInt(getIntent().getStringExtra("Category").replace("Category", ""))));
        TextView textView = (TextView) findCachedView(ViewIds.tvExamTaken);
        ArrayList<ExamResult> examList = arrCat;
        textView.setText(String.valueOf(examList.size()));

        ((TextView) findCachedView(ViewIds.tv_Correct)).setText(String.valueOf(correctCount));
        ((TextView) findCachedView(ViewIds.tvAttempt)).setText(String.valueOf(attemptCount));
        ((TextView) findCachedView(ViewIds.tvRemaining)).setText(String.valueOf(remainingCount));


        int avgScore;
        // The guard covers only attemptCount of 0, where the score is shown as 0%.
        if (attemptCount == 0) {
            avgScore = 0;
        } else {
            // The divisor is all questions, attempted plus remaining, and integer division
            // truncates. For example, 6 correct, 8 attempted and 2 remaining give 600 / 10 = 60.
            avgScore = (correctCount * 100) / (attemptCount + remainingCount);
        }
        String prg1 = avgScore + "%";
        String prg2 = prg1 + "\nCorrect";

        ((TextView) findCachedView(ViewIds.tvAvgScore)).setText(prg1);

        // Same bands as the date screen: 60 is orange, 50 is red and 80 is green.
        if (avgScore <= 50) {
            ((TextView) findCachedView(ViewIds.tvAvgScore)).setTextColor(getResources().getColor(R.color.redcolor));
        } else if (avgScore > 50 && avgScore <= 75) {
            ((TextView) findCachedView(ViewIds.tvAvgScore)).setTextColor(getResources().getColor(R.color.orangecolor));
        } else {
            ((TextView) findCachedView(ViewIds.tvAvgScore)).setTextColor(getResources().getColor(R.color.greencolor));
        }

        // Share of questions attempted, drawn as the bar's second level. For example, 8 attempted
        // and 2 remaining give 800 / 10 = 80.
        int cnt_p = attemptCount == 0 ? 0 : (100 * attemptCount) / (remainingCount + attemptCount);
        ((TwoLevelCircularProgressBar) findCachedView(ViewIds.SubjectProgress)).setProgressValue(avgScore);
        ((TwoLevelCircularProgressBar) findCachedView(ViewIds.SubjectProgress)).setProgressValue2(cnt_p);


        SpannableString spannableString = new SpannableString(prg2);
        // Only the percent, not the "\nCorrect" line, gets the app color.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appcolor)), 0, prg1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findCachedView(ViewIds.tvSubProgressValue)).setText(spannableString);

        ((ListView) findCachedView(ViewIds.listSubprogressDetail)).setAdapter(new SubjectDetailAdapter(this, arrCat));
        ((ListView) findCachedView(ViewIds.listSubprogressDetail)).setOnItemClickListener(new SubjectProgressItemClickListener(this));

        ((ImageButton) findCachedView(ViewIds.imbtn_back)).setOnClickListener(new SubjectProgressBackClickListener(this));


    }

    public static final void setExamObj(ExamResult exam) {
        // Replaces the shared exam that SubjectDateProgressActivity reads in its onCreate.
        examObj = exam;
    }

    public static final ExamResult getExamObj() {
        return examObj;
    }

}
