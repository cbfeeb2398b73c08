/*
 * Robolectric tests of the settings screen, opened from the drawer. Each test builds
 * DrawerActivity, closes the dialog it shows at start and selects the settings item. open repeats
 * that selection to revisit the screen, so anything still shown afterwards must come from
 * QuizPreferences. The tests cover the reminder frequency and toggles, the autostart prompt, the
 * time pickers, the daily alarms and the notifications their broadcasts post. They also cover the
 * exam date picker and the reset that clears preferences and database progress before restarting
 * MainActivity.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrarex.accuplacer.DrawerActivity;
import com.alrarex.accuplacer.MainActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Screens;
import com.alrarex.accuplacer.utility_database.MyApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.quiz.core.model.ExamResult;
import app.quiz.core.model.Question;
import app.quiz.ui.AppDatabase;
import app.quiz.ui.QuizPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private DrawerActivity drawer;
    private QuizPreferences pref;

    @Before
    public void openSettings() {
        drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // Building the drawer leaves a dialog open, so it is closed before settings are shown.
        ShadowDialog.getLatestDialog().dismiss();
        pref = new QuizPreferences(drawer);
        open();
    }

    /**
     * Selecting the settings menu item shows the screen. Calling this again revisits the screen,
     * and the checks made after each later open depend on that.
     */
    private void open() {
        drawer.onNavigationItemSelected(((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(R.id.setting));
        Screens.idle(100);
    }

    private String text(int id) {
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFrequencyIsStoredAndShownAndTheTogglesShowTheirTimeRowsAcrossVisits() {
        int[] buttons = {R.id.btnDaily, R.id.btnWeekly, R.id.btnMonthly, R.id.btnNever};
        String[] names = {"Daily", "Weekly", "Monthly", "Never"};
        // Each pass opens the frequency dialog and taps one button, and both the shown label and
        // the stored value must equal its name. The loop ends with Never stored.
        for (int i = 0; i < 4; i++) {
            drawer.findViewById(R.id.rel_studyreminderfreq).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            assertEquals(names[i], text(R.id.tv_frequency));
            assertEquals(names[i], pref.getFrequency());
        }
        int[][] toggles = {{R.id.tgbtnNotification, R.id.rel_notitime, R.id.notiline}, {R.id.tgbtnQOTD, R.id.rel_qotdnotitime, R.id.qotdline}};
        // Each toggle's time row starts hidden, and the first tap shows it together with its
        // divider line.
        for (int[] t : toggles) {
            assertEquals(View.GONE, drawer.findViewById(t[1]).getVisibility());
            drawer.findViewById(t[0]).performClick();
            assertEquals(View.VISIBLE, drawer.findViewById(t[1]).getVisibility());
            assertEquals(View.VISIBLE, drawer.findViewById(t[2]).getVisibility());
        }
        // A second tap on the question-of-the-day toggle hides its row and line again.
        drawer.findViewById(R.id.tgbtnQOTD).performClick();
        assertEquals(View.GONE, drawer.findViewById(R.id.rel_qotdnotitime).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.qotdline).getVisibility());
        // After the revisit, the reminder row is still shown, the question-of-the-day row is still
        // hidden and Never is still selected, so all three are restored from what was stored.
        open();
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.rel_notitime).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.rel_qotdnotitime).getVisibility());
        assertEquals("Never", text(R.id.tv_frequency));

        // With this manufacturer and autoStart set to true, opening settings shows the autostart
        // dialog. checkActivities(true) makes any start of an activity that nothing handles fail,
        // so accepting the dialog finds no autostart screen.
        ShadowBuild.setManufacturer("xiaomi");
        pref.prefs.edit().putBoolean(pref.autoStart, true).apply();
        Shadows.shadowOf(drawer.getApplication()).checkActivities(true);
        open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(20);
        // The default of true in getBoolean means only a stored false can pass, so the failed
        // launch must clear the flag.
        assertFalse("a device without the autostart screen", pref.prefs.getBoolean(pref.autoStart, true));
    }

    /**
     * Cancels the latest dialog, which in these tests is the time picker that was just opened.
     */
    private static void cancelPicker() {
        ShadowDialog.getLatestDialog().cancel();
        Screens.idle(20);
    }

    /**
     * Opens the time picker from the given row, sets an hour from 0 to 23 and a minute, and
     * confirms with the positive button.
     */
    private void pick(int row, int hour, int minute) {
        drawer.findViewById(row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void reminderTimesAreStoredAndScheduledAndTheirBroadcastsNotifyOnlyWhileToggledOn() throws Exception {
        ShadowAlarmManager alarms = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        drawer.findViewById(R.id.tgbtnNotification).performClick();
        // Hours are shown in 12-hour form with no leading zero: 14:05 shows as 2:05PM, hour 12
        // stays 12:05PM, and hour 0 becomes 12:15AM.
        String[] shown = {"2:05PM", "12:05PM", "9:30AM", "12:15AM"};
        for (int i = 0; i < 4; i++) {
            pick(R.id.rel_notitime, new int[]{14, 12, 9, 0}[i], new int[]{5, 5, 30, 15}[i]);
            assertEquals(shown[i], text(R.id.tv_notitime));
        }

        // Cancelling the picker does not keep the last pick of 12:15AM; it sets the time to
        // 9:00PM.
        drawer.findViewById(R.id.rel_notitime).performClick();
        cancelPicker();
        assertEquals("9:00PM", text(R.id.tv_notitime));
        // No frequency has been chosen in this test, so it is Never, and no alarm is scheduled
        // even though the toggle is on.
        assertNull("a frequency of Never schedules nothing", alarms.getNextScheduledAlarm());
        // Once Daily is chosen, picking 7:45 schedules a daily repeating alarm at 7:45 whose
        // broadcast posts the practice exam text.
        drawer.findViewById(R.id.rel_studyreminderfreq).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDaily).performClick();
        pick(R.id.rel_notitime, 7, 45);
        assertReminder(alarms.getNextScheduledAlarm(), 7, 45, "Time for a practice exam.");
        // A cancelled picker moves the alarm to 21:00 as well as changing the shown time.
        drawer.findViewById(R.id.rel_notitime).performClick();
        cancelPicker();
        assertReminder(alarms.getNextScheduledAlarm(), 21, 0, "Time for a practice exam.");

        // The question-of-the-day toggle schedules its own alarm, which posts its own text.
        drawer.findViewById(R.id.tgbtnQOTD).performClick();
        pick(R.id.rel_qotdnotitime, 12, 30);
        assertReminder(alarms.getNextScheduledAlarm(), 12, 30, "Your question of the day is waiting.");
        drawer.findViewById(R.id.rel_qotdnotitime).performClick();
        cancelPicker();
        // The cancelled picker stores the question-of-the-day time as the text "9:00PM" under
        // qotdNotiTime.
        assertEquals("9:00PM", pref.prefs.getString(pref.qotdNotiTime, ""));
        // This alarm is kept so its PendingIntent can be fired after the toggle is turned off.
        ShadowAlarmManager.ScheduledAlarm qotd = alarms.getNextScheduledAlarm();
        assertReminder(qotd, 21, 0, "Your question of the day is waiting.");

        // With the toggle off and all notifications cleared, sending the kept alarm must post
        // nothing. Whether it notifies is therefore decided when the broadcast arrives.
        drawer.findViewById(R.id.tgbtnQOTD).performClick();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        manager.cancelAll();
        qotd.operation.send();
        Screens.idle(50);
        assertTrue("the question of the day reminder is off", Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }

    /**
     * Checks an alarm's local hour and minute and its one-day repeat, then sends its
     * PendingIntent. Only the last posted notification is compared, because earlier notifications
     * from the same test stay posted.
     */
    private static void assertReminder(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute, String message) throws Exception {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarm.operation.send();
        Screens.idle(50);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(message, posted.get(posted.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aPickedExamDateIsStoredDayFirstAndResetClearsTheSettingsAndProgressAndRestarts() {
        drawer.findViewById(R.id.rel_scheduleexamtime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum date must lie more than 365 days ahead, so future exam dates can be
        // chosen.
        assertTrue("an upcoming exam date can be picked", picker.getDatePicker().getMaxDate() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY * 365);
        // DatePickerDialog counts months from zero, so month 1 is February. Day 5 is therefore
        // shown and stored day first, as 05/02 followed by the year.
        picker.updateDate(2021, 1, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(20);
        assertEquals("05/02/2021", text(R.id.tv_scheduleexam));
        assertEquals("05/02/2021", pref.getDatePickerDate());

        // Before the reset, one of each kind of saved progress is stored. That means a
        // question-of-the-day answer dated with the stored notification time, an exam result, and
        // progress and a flag on question 1.
        AppDatabase db = MyApplication.getDatabase();
        db.saveQotdAnswer(1, pref.getQuestionNotificationTime(), "15", 1, "");
        db.insertExamResult(new ExamResult());
        db.updateProgress(1, "15", 1);
        db.updateFlag(1, 1);
        drawer.findViewById(R.id.rel_resetprogress).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(20);
        // The confirmed reset leaves no preference at all, not even the exam date set just above.
        assertTrue(pref.prefs.getAll().isEmpty());
        assertEquals("today's question can be answered again", "", db.getLastAnsweredDate());
        assertTrue(db.getQotdAnswers(1).isEmpty());
        assertTrue(db.examResults().isEmpty());
        Question q = db.findQuestion(1);
        // Question 1 goes back to status 2, an empty answer and flag 0, the same state that
        // freshly drawn exam questions have.
        assertEquals("2||0", q.status + "|" + q.selectedAnswers + "|" + q.flagged);
        // The reset finishes by starting MainActivity.
        Intent restart = Shadows.shadowOf(drawer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }
}
