/*
 * Takes real exams through the builder and checks the score screen, the per-category filtered
 * question lists, the read-only review of one question, retakes, and the past-exams screen with
 * its averages and chart. Exams are built and answered with ExamTest's static helpers.
 * Screens.next hands over each activity that a tap starts, so the steps must run in the order
 * shown. restartsClock checks the exam activity that stays under the score screen, after each
 * submit.
 */
package com.alrarex.accuplacer.ExamResult;

import static com.alrarex.accuplacer.Practice.ExamTest.answer;
import static com.alrarex.accuplacer.Practice.ExamTest.build;
import static com.alrarex.accuplacer.Practice.ExamTest.coloured;
import static com.alrarex.accuplacer.Practice.ExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Screens;
import com.alrarex.accuplacer.Dashboard.PastExamActivity;
import com.alrarex.accuplacer.Practice.ExamActivity;
import com.alrarex.accuplacer.Practice.ExamTest;
import com.alrarex.accuplacer.utility_database.MyApplication;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.quiz.core.model.ExamResult;
import app.quiz.core.model.Question;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Checks one category row of the score screen: its name, percent and "x of y correct" status,
     * and that the percent is drawn in the expected colour resource.
     */
    static void row(Activity score, int index, String name, String percent, String status, int color) {
        View row = ((ViewGroup) score.findViewById(R.id.linearList)).getChildAt(index);
        assertEquals(name, ((TextView) row.findViewById(R.id.tvCategory)).getText().toString());
        TextView result = row.findViewById(R.id.tvResult);
        assertEquals(percent, result.getText().toString());
        assertEquals(status, ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(ContextCompat.getColor(score, color), result.getCurrentTextColor());
    }

    /**
     * Clicks a filter tab and returns how many questions the detail list then holds.
     */
    static int tab(Activity detail, int tab) {
        detail.findViewById(tab).performClick();
        return ((ListView) detail.findViewById(R.id.listDetail)).getCount();
    }

    @Test
    public void theScoreShowsEachCategoryWhoseRowOpensFilteredQuestionsToReview() {
        // two categories in full: Arithmetic right only once, Algebra always right
        ExamActivity exam = build(R.id.rbAsGo, 24, 0, 1).get();
        // first stays true until the first Arithmetic question has been answered. That question is
        // answered right, and every later Arithmetic question is answered wrong.
        boolean first = true;
        for (int i = 0; i < 24; i++) {
            boolean arithmetic = MyApplication.getDatabase().findQuestion(exam.getCurrentQueId()).catId == 1;
            answer(exam, !arithmetic || first);
            first &= !arithmetic;
            // Next moves through the first 23 questions, and the 24th is submitted instead.
            exam.findViewById(i < 23 ? R.id.imbtnNext : R.id.btnSubmit).performClick();
        }
        Activity score = Screens.next(exam);
        // 12 Algebra right plus 1 Arithmetic right is 13 of 24, and 13/24 ≈ 0.54 shows as 54% in
        // orange.
        assertEquals("13", text(score, R.id.tvCorrect));
        assertEquals("24", text(score, R.id.tvTotal));
        assertEquals("54%", text(score, R.id.tvExamScore));
        assertTrue(coloured(score, R.id.tvExamScore, R.color.orangecolor));
        assertEquals(2, ((ViewGroup) score.findViewById(R.id.linearList)).getChildCount());
        // Arithmetic scores 1 of 12 ≈ 8%, shown in red. Algebra scores 12 of 12, shown in green.
        row(score, 0, "Arithmetic", "8%", "1 of 12 correct", R.color.redcolor);
        row(score, 1, "Algebra", "100%", "12 of 12 correct", R.color.greencolor);

        ((ViewGroup) score.findViewById(R.id.linearList)).getChildAt(0).performClick();
        Activity detail = Screens.next(score);
        assertEquals("Arithmetic", text(detail, R.id.tvCategory));
        // Correct 1 and Incorrect 11 add up to All 12, with nothing flagged. Going back to Correct
        // shows that each tab recomputes its list rather than keeping the last one.
        assertEquals(1, tab(detail, R.id.linearCorrect));
        assertEquals(11, tab(detail, R.id.linearIncorrect));
        assertEquals(0, tab(detail, R.id.linearFlagged));
        assertEquals(12, tab(detail, R.id.linearAll));
        assertEquals(1, tab(detail, R.id.linearCorrect));

        ListView list = detail.findViewById(R.id.listDetail);
        // The first row under the Correct tab is the one Arithmetic question that was answered
        // right.
        Question picked = (Question) list.getItemAtPosition(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ExamActivity review = Screens.next(detail);
        assertEquals(picked.questionText(), text(review, R.id.tvQuestion));
        // In review the options cannot be tapped, the timer is hidden and submit reads "Done".
        assertFalse(review.findViewById(R.id.relAns1).isClickable());
        assertFalse(review.findViewById(R.id.relAns4).isClickable());
        assertEquals(View.INVISIBLE, review.findViewById(R.id.reltimer).getVisibility());
        assertEquals("Done", text(review, R.id.btnSubmit));
        // Exactly one option must be green, and its text must equal the stored correct answer.
        int green = 0;
        for (int id : new int[]{R.id.tv_ans1, R.id.tv_ans2, R.id.tv_ans3, R.id.tv_ans4}) {
            if (coloured(review, id, R.color.greencolor)) {
                green++;
                assertEquals(picked.correctAnswer(), text(review, id));
            }
        }
        assertEquals("the right pick is shown", 1, green);
        review.findViewById(R.id.btnSubmit).performClick();
        assertTrue(review.isFinishing());
        // Leaving the review stores no second result; only the submitted exam counts.
        assertEquals(1, MyApplication.getDatabase().examResults().size());
    }

    /** The exam left below the score screen, shown again, starts its clock at zero. */
    private static void restartsClock(ActivityController<ExamActivity> controller) {
        // Setting 100 s and cycling the lifecycle shows that returning to the exam resets its
        // clock below that value instead of resuming it.
        controller.get().setTimerSeconds(100);
        controller.pause().stop().restart().resume();
        assertTrue(controller.get().getTimerSeconds() < 100);
    }

    @Test
    public void aRetakeResetsTheSameQuestionsAndPastExamsListEachExam() {
        ActivityController<ExamActivity> controller = build(R.id.rbAsGo, 2, 2);
        ExamActivity exam = controller.get();
        answer(exam, true);
        exam.findViewById(R.id.imbtnNext).performClick();
        answer(exam, false);
        exam.findViewById(R.id.btnSubmit).performClick();
        // The ids are taken before leaving the score screen, so the retake can be compared with
        // the same set.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Question q : ExamActivity.Companion.getQuestions()) {
            ids.add(q.id);
        }
        Activity score = Screens.next(exam);
        assertEquals("50%", text(score, R.id.tvExamScore));

        score.findViewById(R.id.tv_retake).performClick();
        ExamActivity again = Screens.next(score);
        restartsClock(controller);
        assertEquals("1/2", text(again, R.id.lblQueno));
        for (Question q : ExamActivity.Companion.getQuestions()) {
            // Each retaken question must be removed from the saved ids exactly once, and the
            // emptiness check below shows that no other question was added. Each question is reset
            // to status 2 both in memory and in the database.
            assertTrue(ids.remove((Integer) q.id));
            assertEquals(2, q.status);
            assertEquals(2, MyApplication.getDatabase().findQuestion(q.id).status);
        }
        assertTrue(ids.isEmpty());
        answer(again, true);
        again.findViewById(R.id.imbtnNext).performClick();
        answer(again, true);
        again.findViewById(R.id.btnSubmit).performClick();
        assertEquals("100%", text(Screens.next(again), R.id.tvExamScore));
        restartsClock(controller);

        DrawerActivity home = ExamTest.drawer();
        home.findViewById(R.id.relPastExam).performClick();
        PastExamActivity past = Screens.next(home);
        assertEquals("2", text(past, R.id.tvExamTaken));
        // The first exam scored 50% and the retake 100%, and (50+100)/2 gives the 75% average. The
        // rows and the two chart points follow save order.
        assertEquals("75%", text(past, R.id.tvAvgScore));
        ViewGroup rows = past.findViewById(R.id.linearPastExam);
        assertEquals("50%", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_examscore)).getText().toString());
        assertEquals("100%", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_examscore)).getText().toString());
        assertEquals(2, ((LineChart) past.findViewById(R.id.chart)).getData().getDataSetByIndex(0).getEntryCount());

        rows.getChildAt(0).performClick();
        Activity first = Screens.next(past);
        ExamResult saved = MyApplication.getDatabase().examResults().get(0);
        // The first past-exam row reopens the first stored result, with its saved date, duration,
        // score and total.
        assertEquals(saved.date, text(first, R.id.tvDate));
        assertEquals(saved.duration, text(first, R.id.tvTimeTaken));
        assertEquals("50%", text(first, R.id.tvExamScore));
        assertEquals("2", text(first, R.id.tvTotal));
    }
}
