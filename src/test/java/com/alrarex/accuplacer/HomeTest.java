/*
 * Checks the drawer home screen with Robolectric: which question of the day it picks, the
 * first-run tutorial, each drawer item with the fragment it shows, back navigation, and the rate
 * and support intents. Each test builds a fresh DrawerActivity and then reads or seeds
 * QuizPreferences, which the activity reads when it is created. Most tests dismiss the first
 * dialog before they touch the menu.
 */
package com.alrarex.accuplacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alrarex.accuplacer.Dashboard.PastExamActivity;
import com.alrarex.accuplacer.Dashboard.QOTDActivity;
import com.alrarex.accuplacer.Dashboard.QOTDHistoryActivity;
import com.alrarex.accuplacer.utility_database.MyApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.examhistory.ExamHistoryFragment;
import app.quiz.core.dashboard.DashboardFragment;
import app.quiz.core.dashboard.QotdHistoryFragment;
import app.quiz.core.upgrade.UpgradeFragment;
import app.quiz.ui.QuizPreferences;
import app.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Built on the same application context as the activity, so values written here are the ones
     * DrawerActivity reads and values it writes can be asserted.
     */
    private final QuizPreferences pref = new QuizPreferences(RuntimeEnvironment.getApplication());

    private String text(DrawerActivity drawer, int id) {
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }

    /**
     * Idling lets the fragment transaction or intent that the menu action queued run before the
     * test inspects the screen.
     */
    private void select(DrawerActivity drawer, int item) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Screens.idle(100);
    }

    @Test
    public void homePicksTheQuestionOfANewDayAndTheTutorialShowsUntilClosed() {
        String today = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date());
        // A stored day in the past makes home pick a new question. Afterwards the stored day must
        // equal today in the same "MMMM dd, yyyy" format.
        pref.setQuestionNotificationTime("January 01, 2000");
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        Screens.idle(100);
        assertEquals(today, pref.getQuestionNotificationTime());
        // The picked id is stored twice, once as a string and once as an int, and the two must
        // agree.
        int id = Integer.parseInt(pref.prefs.getString(pref.practiceQuestion, "0"));
        assertEquals(id, pref.prefs.getInt(pref.qotdQueId, 0));
        assertEquals(MyApplication.getDatabase().findQuestion(id).questionText(), text(drawer, R.id.tvQotdQuestion));
        assertEquals("Tap to answer", text(drawer, R.id.tvQotdStatus));
        drawer.findViewById(R.id.relQotd).performClick();
        Intent open = shadowOf(drawer).getNextStartedActivity();
        assertEquals(QOTDActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Dashboard", open.getStringExtra("comingFrom"));
        drawer.findViewById(R.id.relPastExam).performClick();
        assertEquals(PastExamActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        drawer.findViewById(R.id.relQotdHistory).performClick();
        assertEquals(QOTDHistoryActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());

        // The first-run flag is only set once the tutorial dialog is dismissed, not when it is
        // shown.
        assertFalse(pref.prefs.getBoolean(pref.purchaseCheckFirstTime, false));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.idle(50);
        assertTrue(pref.prefs.getBoolean(pref.purchaseCheckFirstTime, false));

        // The same day keeps its question; once answered, the entry opens the answered view.
        pref.setPracticeQuestion("5");
        // An answer saved for question 5 today makes the same-day home screen keep that question
        // and treat it as answered.
        MyApplication.getDatabase().saveQotdAnswer(5, today, "12", 0, "12#18#15#Both A and B");
        // Comparing the shown-dialog count before and after shows that the second launch opens no
        // tutorial.
        int dialogs = ShadowDialog.getShownDialogs().size();
        DrawerActivity again = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        Screens.idle(100);
        assertEquals("the tutorial is not shown again", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MyApplication.getDatabase().findQuestion(5).questionText(), text(again, R.id.tvQotdQuestion));
        assertEquals("Answered. Tap to see the explanation.", text(again, R.id.tvQotdStatus));
        again.findViewById(R.id.relQotd).performClick();
        assertEquals("DashboardAnswered", shadowOf(again).getNextStartedActivity().getStringExtra("comingFrom"));
    }

    @Test
    public void eachDrawerItemShowsItsScreenAndOnlyHomeShowsTheBanner() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        DrawerLayout layout = drawer.findViewById(R.id.drawer);
        View banner = drawer.findViewById(R.id.relupgrade);
        View toggle = drawer.findViewById(R.id.imbtn_toggle);
        // Each drawer item is paired with the fragment class that must end up in mainContent. The
        // order ends on startexam, so the upgrade screen is current after the loop.
        Object[][] items = {
                {R.id.exam_history, ExamHistoryFragment.class}, {R.id.home, DashboardFragment.class},
                {R.id.qotd_history, QotdHistoryFragment.class}, {R.id.setting, SettingsFragment.class},
                {R.id.startexam, UpgradeFragment.class}};
        for (Object[] item : items) {
            boolean home = (int) item[0] == R.id.home;
            ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction((int) item[0], 0);
            // The banner hides or shows through an animation, which is run for 400 ms before its
            // visibility is read.
            Screens.animate(banner, 400);
            assertEquals(item[1], drawer.getSupportFragmentManager().findFragmentById(R.id.mainContent).getClass());
            assertEquals(home ? View.VISIBLE : View.GONE, banner.getVisibility());
            // The toggle is enabled exactly when the banner is gone, that is on every screen
            // except home.
            assertEquals("the banner disables the toggle", !home, toggle.isEnabled());
        }
        assertEquals("Upgrade", text(drawer, R.id.tv_setting));
        layout.openDrawer(Gravity.START);
        Screens.frames(drawer, 1000);
        assertTrue(layout.isDrawerOpen(Gravity.START));
        select(drawer, R.id.home);
        Screens.frames(drawer, 1000);
        assertFalse("a selection closes the drawer", layout.isDrawerOpen(Gravity.START));

        // Back from home returns to the screen shown before it, the upgrade fragment, so fragment
        // changes go on the back stack.
        drawer.onBackPressed();
        Screens.idle(100);
        assertEquals(UpgradeFragment.class, drawer.getSupportFragmentManager().findFragmentById(R.id.mainContent).getClass());
        // Six more presses go through the remaining entries and then finish the activity.
        for (int i = 0; i < 6; i++) drawer.onBackPressed();
        assertTrue("back leaves the app from home", drawer.isFinishing());
    }

    @Test
    public void aRecreatedHomeHoldsOneDashboard() {
        ActivityController<DrawerActivity> home = Robolectric.buildActivity(DrawerActivity.class).setup();
        home.recreate();
        // A recreated activity must hold one fragment, so restoring state does not add a second
        // dashboard on top of the restored one.
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void rateAppOpensTheStoreOrSaysItCannotAndSupportMailsTheVersion() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        // With activity checking on, Robolectric throws when no activity can handle an intent,
        // which drives the app's "Couldn't launch" toasts.
        shadowOf(drawer.getApplication()).checkActivities(true);
        select(drawer, R.id.rateapp);
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
        select(drawer, R.id.support);
        assertEquals("Couldn't launch an email app", ShadowToast.getTextOfLatestToast());
        shadowOf(drawer.getApplication()).checkActivities(false);
        select(drawer, R.id.rateapp);
        // With checking off, the start is recorded, and the rate intent is a market link for this
        // package.
        assertEquals("market://details?id=" + drawer.getPackageName(), shadowOf(drawer).getNextStartedActivity().getDataString());

        select(drawer, R.id.support);
        Intent mail = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("App Version: 1.0"));
    }
}
