/*
 * Drives the practice exam with Robolectric: building an exam through the builder's steps,
 * answering, flagging, showing explanations, swiping, jumping from the view-all list, quitting,
 * and the builder's refusals. build() walks the builder and starts ExamActivity from the intent it
 * fires. answer(), text(), coloured() and image() read or tap the option views through the three
 * index-aligned id arrays. clock() polls the timer text. The other test classes reuse these static
 * helpers for their own exams.
 */
package com.alrarex.accuplacer.Practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Screens;
import com.alrarex.accuplacer.utility_database.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.exam.ExamBuilderFragment;
import app.quiz.core.model.ExamResult;
import app.quiz.core.model.Question;
import app.quiz.ui.QuizPreferences;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Index i of REL, TV and IV belongs to the same answer option: its tap target, its text and
     * its marker icon.
     */
    static final int[] REL = {R.id.relAns1, R.id.relAns2, R.id.relAns3, R.id.relAns4};
    static final int[] TV = {R.id.tv_ans1, R.id.tv_ans2, R.id.tv_ans3, R.id.tv_ans4};
    static final int[] IV = {R.id.iv_ans1, R.id.iv_ans2, R.id.iv_ans3, R.id.iv_ans4};

    /**
     * The first launch shows the tutorial dialog, which is dismissed here so that later taps reach
     * the screen.
     */
    public static DrawerActivity drawer() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        return drawer;
    }

    /** Builds an exam in the builder: the category rows, a radio of step 1, the count; null if none starts. */
    public static ActivityController<ExamActivity> build(int radio, int count, int... rows) {
        DrawerActivity drawer = drawer();
        // Row clicks pass each row's real item id, since the builder may select categories by id
        // rather than by position.
        drawer.replaceFragment(drawer, new ExamBuilderFragment(), true, R.id.mainContent);
        Screens.idle(100);
        ListView list = drawer.findViewById(R.id.listCategory);
        for (int row : rows) {
            list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        }
        // Steps run in a fixed order: categories, Next, mode radio, Next, question count on the
        // seek bar, Next. The last Next starts the exam or shows a dialog instead.
        drawer.findViewById(R.id.btnNext).performClick();
        drawer.findViewById(radio).performClick();
        drawer.findViewById(R.id.btnNext).performClick();
        ((SeekBar) drawer.findViewById(R.id.seekNoofQue)).setProgress(count);
        drawer.findViewById(R.id.btnNext).performClick();
        Intent started = Shadows.shadowOf(drawer).getNextStartedActivity();
        // A null intent means the builder refused to start. Otherwise the exam is built from the
        // builder's own intent so that it receives the same extras.
        return started == null ? null : Robolectric.buildActivity(ExamActivity.class, started).setup();
    }

    /** Taps a right or a wrong option of the question shown; returns its index. */
    public static int answer(ExamActivity exam, boolean right) {
        String correct = MyApplication.getDatabase().findQuestion(exam.getCurrentQueId()).correctAnswer();
        // Picks the first option whose text equality with the correct answer matches right. If
        // none matches, the index reaches 4 and the array access throws.
        for (int i = 0; ; i++) {
            if (text(exam, TV[i]).equals(correct) == right) {
                exam.findViewById(REL[i]).performClick();
                return i;
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean coloured(Activity activity, int id, int color) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor() == ContextCompat.getColor(activity, color);
    }

    static int image(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Gives the drawable resource id the image was inflated from, or 0 when the view has no
        // drawable.
        return drawable == null ? 0 : Shadows.shadowOf(drawable).getCreatedFromResId();
    }

    /** The clock in seconds once it shows more than the given time, or after about half a second. */
    static int clock(ExamActivity exam, int above) throws InterruptedException {
        int seconds = 0;
        // At most 25 rounds of 20 ms sleep plus 16 ms of main-looper idle. The loop stops early
        // once the timer passes above; the "mm:ss" text "01:05" gives 65.
        for (int t = 0; t < 25 && seconds <= above; t++) {
            Thread.sleep(20);
            Screens.idle(16);
            String[] clock = text(exam, R.id.tvTimer).split(":");
            seconds = Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
        }
        return seconds;
    }

    @Test
    public void anExamOfThreeFromTwoCategoriesColoursEachPickAndScoresTheAnsweredOnes() {
        ExamActivity exam = build(R.id.rbAsGo, 3, 0, 2).get();
        assertEquals("1/3", text(exam, R.id.lblQueno));
        for (Question q : ExamActivity.Companion.getQuestions()) {
            // Rows 0 and 2 are categories 1 and 3, and every picked question must come from one of
            // them.
            assertTrue(q.catId == 1 || q.catId == 3);
        }
        int right = answer(exam, true);
        assertTrue(coloured(exam, TV[right], R.color.greencolor));
        exam.findViewById(R.id.imbtnNext).performClick();
        int wrong = answer(exam, false);
        assertTrue(coloured(exam, TV[wrong], R.color.redcolor));
        exam.findViewById(R.id.imbtnNext).performClick();
        // The third question is left unanswered before submitting.
        exam.findViewById(R.id.btnSubmit).performClick();

        assertEquals(1, MyApplication.getDatabase().examResults().size());
        ExamResult saved = MyApplication.getDatabase().examResults().get(0);
        // The stored result counts only the two answered questions: 1 right of 2.
        assertEquals(1, saved.correct);
        assertEquals(2, saved.total);
        Activity score = Screens.next(exam);
        assertEquals("1", text(score, R.id.tvCorrect));
        assertEquals("2", text(score, R.id.tvTotal));
    }

    @Test
    public void atTheEndModeOnlyMovesTheArrowAndFlagExplanationButtonsAndSwipesWork() {
        ExamActivity exam = build(R.id.rbAtEnd, 3, 1).get();
        int pick = answer(exam, false);
        // In the at-the-end mode a pick gets the plain title colour and the arrow icon, not a
        // right or wrong colour.
        assertTrue(coloured(exam, TV[pick], R.color.title_font));
        assertEquals(R.drawable.icn_right_arrow, image(exam, IV[pick]));

        View flag = exam.findViewById(R.id.imbtnFlag);
        int cleared = exam.getCurrentQueId();
        flag.performClick();
        // The flag's tag holds its state, 1 when set and 0 when cleared, and its icon follows the
        // tag.
        assertEquals(1, flag.getTag());
        assertEquals(R.drawable.icn_flag_fill, image(exam, R.id.imbtnFlag));
        flag.performClick();
        assertEquals(0, flag.getTag());
        assertEquals(R.drawable.icn_flag, image(exam, R.id.imbtnFlag));

        // swipes over the open explanation (over the options the options take the touch)
        View scroll = exam.findViewById(R.id.scrollview);
        exam.findViewById(R.id.btnshowExplanation).performClick();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.linearExplanation).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.linearAnswer).getVisibility());
        assertEquals(MyApplication.getDatabase().findQuestion(exam.getCurrentQueId()).explanation, text(exam, R.id.text_explanation));
        // A positive swipe moves back, so on question 1 it stays at 1/3. A negative swipe moves
        // forward and also closes the explanation.
        Screens.swipe(scroll, 300);
        assertEquals("1/3", text(exam, R.id.lblQueno));
        Screens.swipe(scroll, -300);
        assertEquals("2/3", text(exam, R.id.lblQueno));
        assertEquals(View.GONE, exam.findViewById(R.id.linearExplanation).getVisibility());
        exam.findViewById(R.id.btnshowExplanation).performClick();
        Screens.swipe(scroll, 300);
        assertEquals("1/3", text(exam, R.id.lblQueno));
        assertEquals("the pick is kept", R.drawable.icn_right_arrow, image(exam, IV[pick]));

        // Previous on the first question and Next on the last do nothing, so three Next taps from
        // 1/3 stop at 3/3.
        exam.findViewById(R.id.imbtnPrev).performClick();
        assertEquals("1/3", text(exam, R.id.lblQueno));
        exam.findViewById(R.id.imbtnNext).performClick();
        exam.findViewById(R.id.imbtnNext).performClick();
        exam.findViewById(R.id.imbtnNext).performClick();
        assertEquals("3/3", text(exam, R.id.lblQueno));
        exam.findViewById(R.id.imbtnPrev).performClick();
        assertEquals("2/3", text(exam, R.id.lblQueno));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.btnshowExplanation).getVisibility());

        // a flag stays with its question, in the list and stored; a flagged-only exam holds it
        flag.performClick();
        int flagged = exam.getCurrentQueId();
        exam.findViewById(R.id.imbtnNext).performClick();
        exam.findViewById(R.id.imbtnPrev).performClick();
        assertEquals(R.drawable.icn_flag_fill, image(exam, R.id.imbtnFlag));
        // The flag set on question 2 is stored on index 1 of the exam's list and in the database.
        // The question flagged and then cleared is stored as 0.
        assertEquals(1, ExamActivity.Companion.getQuestions().get(1).flagged);
        assertEquals(1, MyApplication.getDatabase().findQuestion(flagged).flagged);
        assertEquals(0, MyApplication.getDatabase().findQuestion(cleared).flagged);
        // A flagged-only exam from the same category then holds exactly the one flagged question,
        // even though 3 were asked for.
        build(R.id.rbFlagged, 3, 1).get();
        assertEquals(1, ExamActivity.Companion.getQuestions().size());
        assertEquals(flagged, ExamActivity.Companion.getQuestions().get(0).id);
    }

    @Test
    public void anExamAskingMoreThanItsCategoryHoldsEndsAtItsLastQuestion() {
        QuizPreferences prefs = new QuizPreferences(MyApplication.getInstance());
        // Setting the preferences directly and building ExamActivity without an intent shows that
        // the exam reads the category and count from preferences.
        prefs.setSelectedCatId("1");
        prefs.setNoQuestion(1000);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        int held = ExamActivity.Companion.getQuestions().size();
        // Asking for 1000 questions gives only as many as the category holds, and Next stops at
        // the last of them.
        for (int i = 1; i < held; i++) exam.findViewById(R.id.imbtnNext).performClick();
        assertEquals(held + "/" + held, text(exam, R.id.lblQueno));
    }

    @Test
    public void viewAllJumpsToTheTappedQuestionAndTheClockGoesOn() throws InterruptedException {
        ActivityController<ExamActivity> controller = build(R.id.rbAsGo, 3, 0);
        ExamActivity exam = controller.get();
        Question third = ExamActivity.Companion.getQuestions().get(2);
        // Waits for the clock to show at least one second, so that it has a value to move past
        // later.
        int before = clock(exam, 0);
        exam.findViewById(R.id.imbtnviewAll).performClick();
        // The exam is stopped while view-all is on top, as Android does when another activity
        // covers it.
        controller.pause().stop();
        ViewAllActivity all = Screens.next(exam);
        ListView list = all.findViewById(R.id.listViewAll);
        assertEquals(3, list.getCount());
        // Tapping the third row finishes view-all, and on resume the exam shows that question.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(all.isFinishing());
        controller.restart().resume();
        assertEquals("3/3", text(exam, R.id.lblQueno));
        assertEquals(third.questionText(), text(exam, R.id.tvQuestion));
        // The clock goes on from where it stood rather than resetting.
        assertTrue("the clock goes on from " + before, clock(exam, before) > before);
    }

    @Test
    public void quittingSavesNothingAndAChoiceWithoutQuestionsCannotStart() {
        ExamActivity exam = build(R.id.rbAsGo, 3, 0).get();
        answer(exam, true);
        exam.findViewById(R.id.imbtn_back).performClick();
        // The back button asks for confirmation, and its negative button quits without scoring.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(50);
        assertTrue(exam.isFinishing());
        // Quitting starts no score screen and saves no result.
        assertNull(Shadows.shadowOf(exam).getNextStartedActivity());
        assertTrue(MyApplication.getDatabase().examResults().isEmpty());

        // no category picked, then categories whose questions none is flagged
        assertNull(build(R.id.rbAsGo, 3));
        assertEquals("Unable to create exam", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A flagged-only exam from categories that have no flagged question also starts nothing
        // and shows the dialog.
        assertNull(build(R.id.rbFlagged, 3, 0, 1));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
