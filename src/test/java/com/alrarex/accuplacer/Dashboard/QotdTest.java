/*
 * Robolectric tests of the question of the day. They cover answering it from the home screen, the
 * marks and explanation in the answered view, options that keep their order, the daily streak, and
 * the history screen and drawer page with their filters. Tests build QOTDActivity either from the
 * intent the home screen starts or from a Dashboard intent. In the second case the question and
 * day are set in QuizPreferences first. Saved answers are read back through AppDatabase. The
 * helpers read option texts, press dialog buttons by label, list history dates and check the
 * colour and icon of each of the four option rows.
 */
package com.alrarex.accuplacer.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Screens;
import com.alrarex.accuplacer.utility_database.MyApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.quiz.core.model.Question;
import app.quiz.ui.AppDatabase;
import app.quiz.ui.QuizPreferences;

@RunWith(RobolectricTestRunner.class)
public class QotdTest {
    /**
     * ROWS, TEXTS and ICONS are indexed alike, so index i names the tappable row, the text and the
     * icon of option i.
     */
    private static final int[] ROWS = {R.id.relAns1, R.id.relAns2, R.id.relAns3, R.id.relAns4};
    private static final int[] TEXTS = {R.id.tvAns1, R.id.tvAns2, R.id.tvAns3, R.id.tvAns4};
    private static final int[] ICONS = {R.id.iv_ans1, R.id.iv_ans2, R.id.iv_ans3, R.id.iv_ans4};

    @Test
    public void aWrongPickFromHomeIsSavedMarkedRedBesideTheGreenAnswerAndExplained() {
        // Today's question is question 1, whose options are shuffled.
        QuizPreferences pref = new QuizPreferences(MyApplication.getInstance());
        // The notification time is set to today, in the same long date form that answers are
        // stored with.
        pref.setQuestionNotificationTime(new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date()));
        pref.setPracticeQuestion("1");
        ActivityController<DrawerActivity> home = Robolectric.buildActivity(DrawerActivity.class).setup();
        ShadowDialog.getLatestDialog().dismiss();
        home.get().findViewById(R.id.relQotd).performClick();
        // The intent the home screen started is reused for every rebuild below.
        Intent intent = Shadows.shadowOf(home.get()).getNextStartedActivity();
        // The answered view lays the options out in stored order: pick a wrong option that moves
        // there, onto a row that then holds another wrong option (reopen until the shuffle has one).
        QOTDActivity qotd;
        Question q;
        // pick stays -1 until some option qualifies, and the loop rebuilds the activity,
        // reshuffling the options, until one does.
        int pick = -1;
        do {
            qotd = Robolectric.buildActivity(QOTDActivity.class, intent).setup().get();
            q = MyApplication.getDatabase().findQuestion(qotd.getQuestionIndex());
            String[] stored = {q.answerA, q.answerB, q.answerC, q.answerD};
            for (int i = 0; i < 4; i++) {
                // Option i qualifies when its shown text is wrong, differs from stored option i,
                // and stored option i is also wrong. For example, with stored order A B C D,
                // correct answer A and shown order B A D C, indexes 2 and 3 both qualify, and pick
                // ends as 3.
                if (!text(qotd, i).equals(q.correctAnswer) && !text(qotd, i).equals(stored[i]) && !stored[i].equals(q.correctAnswer)) pick = i;
            }
        } while (pick < 0);
        String answer = text(qotd, pick);
        qotd.findViewById(ROWS[pick]).performClick();
        qotd.findViewById(R.id.btnSubmit).performClick();
        // The saved answer is the option's text rather than its position, and it is stored with
        // correct set to 0.
        assertEquals(answer, MyApplication.getDatabase().getQotdAnswers(q.id).get(0).answer);
        assertEquals(0, MyApplication.getDatabase().getQotdAnswers(q.id).get(0).correct);
        // After submitting, the rows follow the stored order. The wrong pick is checked at its new
        // row, beside a row holding another wrong option that must stay unmarked.
        assertMarks(qotd, q.correctAnswer, answer);

        // The first tap swaps the options for the correct answer and the explanation. The second
        // tap hides the explanation, and the same marks must come back.
        qotd.findViewById(R.id.btnshowExplanation).performClick();
        assertEquals(View.GONE, qotd.findViewById(R.id.linearAns).getVisibility());
        assertEquals(q.correctAnswer, ((TextView) qotd.findViewById(R.id.tvCorrectAns)).getText().toString());
        assertEquals(q.explanation, ((TextView) qotd.findViewById(R.id.tvExplanation)).getText().toString());
        qotd.findViewById(R.id.btnshowExplanation).performClick();
        assertEquals(View.GONE, qotd.findViewById(R.id.linearExplanation).getVisibility());
        assertMarks(qotd, q.correctAnswer, answer);

        home.pause().resume();
        home.get().findViewById(R.id.relQotd).performClick();
        QOTDActivity again = Screens.next(home.get());
        // Once the question has been answered today, reopening it hides Submit and shows the same
        // marks taken from the stored answer.
        assertEquals("answered today: no second answer", View.GONE, again.findViewById(R.id.btnSubmit).getVisibility());
        assertMarks(again, q.correctAnswer, answer);
    }

    @Test
    public void optionsThatReferToTheOthersAreNeverShuffled() {
        // Question 5's last option is "Both A and B", and every build must show the options in
        // stored order.
        new QuizPreferences(MyApplication.getInstance()).setQotdQueId(5);
        Intent intent = new Intent(MyApplication.getInstance(), QOTDActivity.class).putExtra("comingFrom", "Dashboard");
        // Five builds give the shuffle five chances to move an option.
        for (int n = 0; n < 5; n++) {
            QOTDActivity qotd = Robolectric.buildActivity(QOTDActivity.class, intent).setup().get();
            assertEquals("12|18|15|Both A and B", String.join("|", text(qotd, 0), text(qotd, 1), text(qotd, 2), text(qotd, 3)));
        }
    }

    @Test
    public void theStreakGrowsOnTheNextDaysAnswerAndResetsAfterAGap() {
        TimeZone zone = TimeZone.getDefault();
        // The default time zone is switched to one with a spring clock change inside the tested
        // days. It is restored in finally, because the default is shared by the whole JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            AppDatabase db = MyApplication.getDatabase();
            // One answer is stored for the day before the first answered day, so the next day's
            // answer continues a streak.
            db.saveQotdAnswer(1, "March 09, 2024", "15", 1, "");
            // A right answer on the next day raises the streak from 3 to 4, stores correct as 1
            // and moves the last answered date forward.
            assertEquals(4, answer(3, 2, "March 10, 2024", true));
            assertEquals(1, db.getQotdAnswers(2).get(0).correct);
            assertEquals("March 10, 2024", db.getLastAnsweredDate());
            // That next day lasts only 23 hours in this zone, yet the streak still rises from 4 to
            // 5, so days are counted by calendar date rather than by 24-hour spans.
            assertEquals("the 23-hour day of the clock change", 5, answer(4, 3, "March 11, 2024", true));
            // Two days later, after a skipped day and with a wrong pick, the streak starts again
            // at 1.
            assertEquals(1, answer(5, 4, "March 13, 2024", false));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Answers question id on the given day with the given streak, returns the new streak. */
    private static int answer(int streak, int id, String day, boolean right) {
        QuizPreferences pref = new QuizPreferences(MyApplication.getInstance());
        pref.setCurrentStreak(streak);
        pref.setQotdQueId(id);
        pref.setQuestionNotificationTime(day);
        Intent intent = new Intent(MyApplication.getInstance(), QOTDActivity.class).putExtra("comingFrom", "Dashboard");
        QOTDActivity qotd = Robolectric.buildActivity(QOTDActivity.class, intent).setup().get();
        // When right is true only the correct row is clicked. When right is false, each wrong row
        // is clicked in turn.
        for (int i = 0; i < 4; i++) {
            if (text(qotd, i).equals(qotd.getPracObj().correctAnswer) == right) qotd.findViewById(ROWS[i]).performClick();
        }
        qotd.findViewById(R.id.btnSubmit).performClick();
        return pref.getCurrentStreak();
    }

    @Test
    public void theHistoryCountsTheAnswersAndEachFilterOrdersItsRowsInTheScreenAndTheDrawer() {
        // Four answers, two of them correct, give 50%, and each has its own date, so every sort
        // order is fixed.
        AppDatabase db = MyApplication.getDatabase();
        db.saveQotdAnswer(1, "February 10, 2024", "15", 1, "");
        db.saveQotdAnswer(2, "March 01, 2024", "56", 0, "");
        db.saveQotdAnswer(3, "January 05, 2024", "63", 1, "");
        db.saveQotdAnswer(4, "December 31, 2023", "6", 0, "");
        String asc = "December 31, 2023|January 05, 2024|February 10, 2024|March 01, 2024";
        String desc = "March 01, 2024|February 10, 2024|January 05, 2024|December 31, 2023";
        // Correct Answer lists the correct answers first and Incorrect Answer lists the wrong ones
        // first, each group newest first. With Correct Answer that gives questions 1 and 3, then 2
        // and 4.
        String right = "February 10, 2024|January 05, 2024|March 01, 2024|December 31, 2023";
        String wrong = "March 01, 2024|December 31, 2023|February 10, 2024|January 05, 2024";

        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        home.findViewById(R.id.relQotdHistory).performClick();
        QOTDHistoryActivity history = Screens.next(home);
        assertEquals("50%", ((TextView) history.findViewById(R.id.tvPercentcorrect)).getText().toString());
        assertEquals(asc, rows(history));
        // The last pick, Date Ascending, returns the list to its starting order.
        String[][] picks = {{"Date Descending", desc}, {"Incorrect Answer", wrong}, {"Correct Answer", right}, {"Date Ascending", asc}};
        for (String[] p : picks) {
            history.findViewById(R.id.tv_filter).performClick();
            click(p[0]);
            assertEquals(p[0], p[1], rows(history));
        }
        ((ViewGroup) history.findViewById(R.id.linearlistQotdHistory)).getChildAt(3).performClick();
        QOTDActivity answered = Screens.next(history);
        Question q = db.findQuestion(2);
        assertEquals(q.question, ((TextView) answered.findViewById(R.id.tvQuestion)).getText().toString());
        assertMarks(answered, q.correctAnswer, "56");

        // The drawer's history page must show the same percentage and the same orders as the
        // history screen.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.qotd_history));
        Screens.animate(home.findViewById(R.id.relupgrade), 400);
        assertEquals("50%", ((TextView) home.findViewById(R.id.tvPercentcorrect)).getText().toString());
        assertEquals(asc, rows(home));
        for (String[] p : picks) {
            home.findViewById(R.id.tv_filter).performClick();
            click(p[0]);
            Screens.idle(100);
            assertEquals(p[0], p[1], rows(home));
        }

        // A fifth, correct answer shares its date with question 2's answer. Both must be kept,
        // giving 3 of 5 under either date order.
        db.saveQotdAnswer(5, "March 01, 2024", "12", 1, "");
        for (String filter : new String[]{"Keep Date Ascending", "Keep Date Descending"}) {
            // The filter is stored in the "Keep " form that FilterOptionListener writes, and then
            // a fresh history screen is built.
            new QuizPreferences(history).setFilterType(filter);
            QOTDHistoryActivity again = Robolectric.buildActivity(QOTDHistoryActivity.class).setup().get();
            assertEquals(filter, "3 of 5", ((TextView) again.findViewById(R.id.tvCorrect)).getText() + " of " + ((TextView) again.findViewById(R.id.tvAttempt)).getText());
        }
    }

    /**
     * Finds the dialog's button group as the parent of btn1 and clicks each child whose text
     * equals the label.
     */
    private static void click(String label) {
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.btn1).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(label)) buttons.getChildAt(i).performClick();
        }
    }

    /**
     * Lists the tvDate text of each history row in screen order, joined with '|'.
     */
    private static String rows(Activity a) {
        ViewGroup list = a.findViewById(R.id.linearlistQotdHistory);
        String[] out = new String[list.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tvDate)).getText().toString();
        return String.join("|", out);
    }

    /** The correct row green with its icon, the wrong pick red with its icon, no other marks. */
    private static void assertMarks(QOTDActivity a, String correct, String picked) {
        // Rows are matched by text rather than position, so the check holds in any display order.
        // If the pick were the correct answer, its row would simply show green.
        for (int i = 0; i < 4; i++) {
            TextView row = a.findViewById(TEXTS[i]);
            ImageView icon = a.findViewById(ICONS[i]);
            String t = row.getText().toString();
            int color = t.equals(correct) ? R.color.greencolor : t.equals(picked) ? R.color.redcolor : R.color.title_font;
            assertEquals(t, a.getColor(color), row.getCurrentTextColor());
            if (color == R.color.title_font) {
                assertNull(t, icon.getDrawable());
            } else {
                int id = color == R.color.greencolor ? R.drawable.icn_correct : R.drawable.icn_incorrect;
                // The icon is identified by the drawable resource it was created from.
                assertEquals(t, id, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    private static String text(QOTDActivity a, int i) {
        return ((TextView) a.findViewById(TEXTS[i])).getText().toString();
    }
}
