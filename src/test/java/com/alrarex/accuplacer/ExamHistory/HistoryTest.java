/*
 * Drives the exam-history screens with Robolectric over two exams written straight into the
 * database. history() seeds both exams and opens the history list from the drawer. open() taps a
 * row and returns whichever activity that tap started, so a test can walk from the list to a
 * category's detail, then to one exam's progress, then to its question rows or full review, each
 * step needing the activity before it. texts() flattens a row into one " | "-joined string, and
 * the assertions compare against that string.
 */
package com.alrarex.accuplacer.ExamHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.ExamResult.DetailExamScoreActivity;
import com.alrarex.accuplacer.ExamResult.ExamScoreActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Screens;
import com.alrarex.accuplacer.utility_database.MyApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.quiz.core.model.ExamResult;

/**
 * The tall screen lets the ListView lay out enough rows that getChildAt(4) returns a row; a
 * ListView only has child views for rows on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistoryTest {
    /**
     * Both dates appear as row text in the detail list and the review, so the assertions reuse
     * these exact strings.
     */
    static final String MAR5 = "Mar 05, 2024 02:07:09 PM", MAR6 = "Mar 06, 2024 09:15:00 AM";

    /** Saves an exam as ExamActivity.saveResults does: Arithmetic (1) and Algebra (2) entries. */
    static void save(String date, String arithmetic, int arithmeticRight, String algebra, int algebraRight) {
        // Attempts come from splitting the joined entries on "^". For MAR5 below, two Arithmetic
        // entries and one Algebra entry make three attempts. For MAR6, Algebra is empty, so only
        // the Arithmetic string is kept and the count is two.
        ExamResult r = new ExamResult();
        r.setDate(date);
        r.setDuration("00:03:10");
        r.setCategory1Entries(arithmetic);
        r.setCategory1Count(arithmeticRight);
        r.setCategory2Entries(algebra);
        r.setCategory2Count(algebraRight);
        String all = algebra.isEmpty() ? arithmetic : arithmetic + "^" + algebra;
        r.setAllEntries(all);
        r.setAttemptCount(all.split("\\^").length);
        r.setFlaggedCount(arithmeticRight + algebraRight);
        MyApplication.getDatabase().insertExamResult(r);
    }

    /** The drawer's exam history over two saved exams. */
    static ListView history() {
        // Over both exams Arithmetic has 1+2 = 3 right of 2+2 = 4 entries, and Algebra has 1 of 1,
        // only in MAR5. The tests below assert these sums.
        save(MAR5, "1A1@15^2A0@56", 1, "13A1@5", 1);
        save(MAR6, "1A1@15^3A1@63", 2, "", 0);
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // The drawer opens with a startup dialog over it, and it is dismissed before the menu is
        // used.
        ShadowDialog.getLatestDialog().dismiss();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.exam_history, 0);
        // Idling lets the fragment transaction for the history screen run, so that the list exists
        // before findViewById.
        Screens.idle(100);
        return drawer.findViewById(R.id.list_examhistory);
    }

    /**
     * A TextView gives its own text, and a ViewGroup joins its text-bearing children recursively.
     * Other views contribute nothing, so an empty list gives "". The separator is added only once
     * the builder already holds text, so a first child with empty text adds no leading " | ".
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child instanceof TextView || child instanceof ViewGroup) {
                s.append(s.length() == 0 ? "" : " | ").append(texts(child));
            }
        }
        return s.toString();
    }

    static String text(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /**
     * Row is passed as both position and id. The return type is inferred from the assignment, so a
     * wrong expected activity fails with a ClassCastException.
     */
    static <T extends Activity> T open(Activity from, ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
        return Screens.next(from);
    }

    @Test
    public void historyShowsEachCategoryWorstFirstAndLeadsToEachExamAndItsReview() {
        ListView list = history();
        // The list starts with the weakest category first: Reading with no entries at 0%, then
        // Algebra, then Arithmetic last at index 4.
        assertEquals("Reading | 0% | 0 of 0  Correct | 12 remaining", texts(list.getChildAt(0)));
        assertEquals("Algebra | 8% | 1 of 1  Correct | 11 remaining", texts(list.getChildAt(3)));
        assertEquals("Arithmetic | 23% | 3 of 4  Correct | 9 remaining", texts(list.getChildAt(4)));
        ((View) list.getParent()).findViewById(R.id.linearBestSub).performClick();
        Screens.idle(50);
        assertEquals("Arithmetic | 23% | 3 of 4  Correct | 9 remaining", texts(list.getChildAt(0)));
        assertEquals("Geometry | 0% | 0 of 0  Correct | 12 remaining", texts(list.getChildAt(4)));

        SubjectProgressDetailActivity detail = open((Activity) list.getContext(), list, 0);
        assertEquals("Arithmetic", text(detail, R.id.tvSubjectCategory));
        // The five values are exams taken 2, correct 3, attempts 4, remaining 9 and the average
        // 23%.
        assertEquals("2 3 4 9 23%", text(detail, R.id.tvExamTaken) + " " + text(detail, R.id.tv_Correct) + " "
                + text(detail, R.id.tvAttempt) + " " + text(detail, R.id.tvRemaining) + " " + text(detail, R.id.tvAvgScore));
        // Each exam appears with its own Arithmetic score: MAR5 scores 1 of 2 = 50% and MAR6
        // scores 2 of 2 = 100%.
        assertEquals(MAR5 + " | 50% | " + MAR6 + " | 100%", text(detail, R.id.listSubprogressDetail));

        SubjectDateProgressActivity exam = open(detail, detail.findViewById(R.id.listSubprogressDetail), 0);
        assertEquals("Arithmetic " + MAR5 + " 1 of 2 50%", text(exam, R.id.tvHeader) + " " + text(exam, R.id.tvDate) + " "
                + text(exam, R.id.tvSubDateCorrect) + " of " + text(exam, R.id.tvSubDateTotal) + " " + text(exam, R.id.tvSubjectScore));
        assertEquals("Arithmetic | 1 of 2 correct | 50%", text(exam, R.id.listSubdateProgress));

        DetailExamScoreActivity rows = open(exam, exam.findViewById(R.id.listSubdateProgress), 0);
        assertEquals("Arithmetic", text(rows, R.id.tvCategory));
        assertEquals(3, ((ListView) rows.findViewById(R.id.listDetail)).getAdapter().getCount());
        // The full review is opened from the single-exam screen, and it counts both categories:
        // 1+1 = 2 right of the 3 attempts split from the joined entries.
        exam.findViewById(R.id.relReviewFullExam).performClick();
        ExamScoreActivity review = Screens.next(exam);
        assertEquals("the whole exam, both categories", "2 of 3", text(review, R.id.tvCorrect) + " of " + text(review, R.id.tvTotal));
        assertEquals(MAR5, text(review, R.id.tvDate));

        exam.findViewById(R.id.imbtn_back).performClick();
        detail.findViewById(R.id.imbtn_back).performClick();
        assertTrue(exam.isFinishing() && detail.isFinishing());

        // The selected exam passes between these screens through a static field, so clearing it
        // shows that the date screen finishes itself when it has no exam.
        SubjectProgressDetailActivity.examObj = null;
        assertTrue("restored with no exam", Robolectric.buildActivity(SubjectDateProgressActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aCategoryListsOnlyTheExamsThatHadIt() {
        ListView list = history();
        SubjectProgressDetailActivity algebra = open((Activity) list.getContext(), list, 3);
        // MAR6 saved no Algebra entries, so the Algebra detail shows one exam, MAR5, at 1 of 1 =
        // 100%.
        assertEquals("1 | " + MAR5 + " | 100%", text(algebra, R.id.tvExamTaken) + " | " + text(algebra, R.id.listSubprogressDetail));
        SubjectProgressDetailActivity reading = open((Activity) list.getContext(), list, 0);
        assertEquals("0 0 0%", text(reading, R.id.tvExamTaken) + " " + text(reading, R.id.tvAttempt) + " " + text(reading, R.id.tvAvgScore));
        // A category with no exams shows zero counts and an empty list, for which texts() returns
        // "".
        assertEquals("", text(reading, R.id.listSubprogressDetail));
    }
}
