/*
 * Robolectric tests of how AppDatabase stores and draws exams. The save helper builds ExamActivity
 * for three questions from categories 1 and 3, as set in QuizPreferences. It then swaps in its own
 * answered questions and clock text and runs saveResults. The first test reads back the overall
 * result, the per-category results and the saved answers. The second checks how exam question sets
 * are drawn from the question table, the flags and the stored progress.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alrarex.accuplacer.Practice.ExamActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.quiz.core.model.ExamResult;
import app.quiz.core.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final AppDatabase db = MyApplication.getDatabase();

    /** Saves an exam as the exam screen does: each row is {question id, status}, then its answer. */
    private ExamActivity save(String clock, Object... rows) {
        QuizPreferences prefs = new QuizPreferences(RuntimeEnvironment.getApplication());
        // The preferences are written before the activity is built, so that its setup sees this
        // count and these categories.
        prefs.setNoQuestion(3);
        prefs.setSelectedCatId("1,3");
        ExamActivity a = Robolectric.buildActivity(ExamActivity.class).setup().get();
        ArrayList<Question> list = new ArrayList<>();
        // Rows come in threes of id, status and answer, and findQuestion supplies the rest of each
        // question. An argument count that is not a multiple of three would index past the array.
        for (int i = 0; i < rows.length; i += 3) {
            Question q = db.findQuestion((Integer) rows[i]);
            q.status = (Integer) rows[i + 1];
            q.selectedAnswers = (String) rows[i + 2];
            list.add(q);
        }
        // The activity's own drawn questions are replaced through the companion before saving, so
        // only these rows are stored.
        ExamActivity.Companion.setQuestions(list);
        ((TextView) a.findViewById(R.id.tvTimer)).setText(clock);
        // The text set on tvTimer just above comes back as the duration of every stored result,
        // for example "02:07".
        ExamActivity.Companion.saveResults(a);
        return a;
    }

    private static String answers(List<Question> list) {
        StringBuilder s = new StringBuilder();
        for (Question q : list) {
            s.append(q.id).append(':').append(q.status).append(':').append(q.selectedAnswers).append(' ');
        }
        // trim drops the space after the last entry, while an empty answer still leaves its
        // trailing colon, as in "3:2:".
        return s.toString().trim();
    }

    private static String figures(ExamResult r) {
        // Prints a result as correct/total=percent% duration, for example "3/5=60% 02:07".
        return r.correct + "/" + r.total + "=" + r.percent + "% " + r.duration;
    }

    @Test
    public void anExamSavedByTheExamScreenComesBackWholePerCategoryAndAnswerByAnswer() {
        // Questions 1-12 are category 1, 25-36 category 3; 5's answer holds an 'A'.
        save("02:07", 26, 1, "x", 2, 0, "56", 3, 2, "", 5, 1, "Both A and B", 25, 0, "y", 27, 1, "z");
        // The save also writes its timestamp to the BuildExam preferences under Date, and the
        // stored results must carry the same string.
        String date = RuntimeEnvironment.getApplication().getSharedPreferences("BuildExam", 0).getString("Date", "");
        // The date must read as a three-letter month, a two-digit day, a four-digit year and a
        // 12-hour time with seconds and AM or PM.
        assertTrue(date, date.matches("[A-Z][a-z]{2} \\d\\d, \\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));

        List<ExamResult> all = db.examResults();
        assertEquals(1, all.size());
        // Question 3 has status 2 and is not counted. Of the other five, questions 26, 5 and 27
        // have status 1, which gives 3/5, or 60%.
        assertEquals("3/5=60% 02:07", figures(all.get(0)));
        assertEquals(date, all.get(0).date);
        List<ExamResult> cat1 = db.getCategoryExams("Category1", "Cat1CorrAns");
        List<ExamResult> cat3 = db.getCategoryExams("Category3", "Cat3CorrAns");
        // Category 1 holds question 2 at status 0 and question 5 at status 1, giving 1/2. Category
        // 3 holds 26, 25 and 27, two of them at status 1, giving 2/3, and 66.7 is shown as 66, cut
        // down rather than rounded.
        assertEquals("1/2=50% 02:07", figures(cat1.get(0)));
        assertEquals("2/3=66% 02:07", figures(cat3.get(0)));
        assertEquals(date, cat3.get(0).date);
        // The category row shares the overall result's id, and that id is the key getQuestions is
        // called with below.
        assertEquals(all.get(0).id, cat3.get(0).id);

        // In category order, the unanswered question 3 left out.
        assertEquals("2:0:56 5:1:Both A and B 26:1:x 25:0:y 27:1:z", answers(db.getQuestions(all.get(0).id)));
    }

    @Test
    public void examQuestionsKeepCountCategoriesAndFlagAndCarryNoRecordedAnswer() {
        // Question 1 gets stored progress, and questions 2, 30 and 14 get a flag. Question 14 lies
        // outside categories 1 and 3 (questions 1 to 12 and 25 to 36), so it must never be drawn.
        db.updateProgress(1, "15", 1);
        db.updateFlag(1, 2);
        db.updateFlag(1, 30);
        db.updateFlag(1, 14);
        // The count caps the draw: asking for 50 from two categories of 12 questions yields each
        // of the 24 once.
        assertEquals(5, db.getDefaultQuestions(5, "1,3").size());
        List<Question> every = db.getDefaultQuestions(50, "1,3");
        HashSet<Integer> ids = new HashSet<>();
        for (Question q : every) {
            assertTrue(q.id + "", q.catId == 1 || q.catId == 3);
            // Every drawn question starts at status 2 with an empty answer. This includes question
            // 1, whose stored progress stays in the table.
            assertEquals(2, q.status);
            assertEquals("", q.selectedAnswers);
            ids.add(q.id);
        }
        assertEquals(24, ids.size());
        assertEquals("the stored progress stays", "15", db.findQuestion(1).selectedAnswers);

        ids.clear();
        for (Question q : db.getAlternateQuestions(10, "1,3")) {
            ids.add(q.id);
        }
        assertEquals("flagged ones of categories 1 and 3 only", new HashSet<>(List.of(2, 30)), ids);
        // The count caps flagged draws too, so asking for 1 returns only one of the two flagged
        // questions.
        assertEquals(1, db.getAlternateQuestions(1, "1,3").size());
    }
}
