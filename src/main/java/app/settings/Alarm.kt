/*
 * Turns the stored reminder settings into repeating AlarmManager alarms whose broadcasts reach
 * Receiver, which posts a notification only while that reminder's toggle is on. Both kinds use the
 * PendingIntent built by reminder, told apart by request code and the KIND extra, so scheduling a
 * kind again replaces its earlier alarm. nextTime turns a stored time of day into the first firing
 * moment.
 */
package app.settings

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.quiz.ui.QuizPreferences
import com.alrarex.accuplacer.MainActivity
import com.alrarex.accuplacer.R
import java.util.Calendar

/**
 * Schedules the study reminder and the question-of-the-day reminder with AlarmManager at the
 * times stored by the settings screen ("h:mmAM" / "h:mmPM").
 */
class Alarm(private val context: Context) {
    private val pref = QuizPreferences(context)
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * The study reminder at the stored time, repeated by the stored frequency; "Never" cancels it.
     */
    fun setNewAlarm() {
        // Any other value, such as "Never", maps to 0, which leaves the reminder cancelled;
        // "Monthly" is a fixed 30 days.
        val interval = when (pref.getFrequency()) {
            "Daily" -> AlarmManager.INTERVAL_DAY
            "Weekly" -> 7 * AlarmManager.INTERVAL_DAY
            "Monthly" -> 30 * AlarmManager.INTERVAL_DAY
            else -> 0L
        }
        val pending = reminder(STUDY)
        // Cancelling first is what removes the old alarm when the new interval is 0.
        alarmManager.cancel(pending)
        if (interval > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTime(pref.prefs.getString(pref.notiTime, "9:00PM")!!, 0), interval, pending)
        }
    }

    /**
     * The daily question-of-the-day reminder at the stored time, starting the given days later.
     */
    fun setQotdAlarm(days: Int) {
        val time = nextTime(pref.prefs.getString(pref.qotdNotiTime, "9:00PM")!!, days)
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, reminder(QOTD))
    }

    /**
     * The request code is the kind, so the study and question-of-the-day intents stay apart;
     * FLAG_UPDATE_CURRENT refreshes the extra on an existing intent.
     */
    private fun reminder(kind: Int): PendingIntent =
        PendingIntent.getBroadcast(context, kind, Intent(context, Receiver::class.java).putExtra(KIND, kind),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** The next moment at that time of day, the given days on. */
    private fun nextTime(time: String, days: Int): Long {
        // The !! throws when the stored text has no "h:mmAM" or "h:mmPM" part.
        val match = Regex("(\\d+):(\\d+)(AM|PM)").find(time)!!
        // Converts to 24-hour time: "9:30PM" gives 9 % 12 + 12 = 21, "12:15AM" gives 0, and
        // "12:15PM" gives 12.
        val hour = match.groupValues[1].toInt() % 12 + if (match.groupValues[3] == "PM") 12 else 0
        val cal = Calendar.getInstance()
        val now = cal.timeInMillis
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, match.groupValues[2].toInt())
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // A time already past, or exactly now, moves to tomorrow before the extra days are added,
        // e.g. 21:00 set at 22:00 with days 1 fires in two days.
        if (cal.timeInMillis <= now) cal.add(Calendar.DAY_OF_YEAR, 1)
        cal.add(Calendar.DAY_OF_YEAR, days)
        return cal.timeInMillis
    }

    /**
     * Posts the reminder that opens the app, while its toggle in the settings is on.
     */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra is treated as the study reminder.
            val kind = intent.getIntExtra(KIND, STUDY)
            val pref = QuizPreferences(context)
            if (!pref.prefs.getBoolean(if (kind == QOTD) pref.qotdNotification else pref.notification, false)) return
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26; creating an existing channel again changes nothing,
            // so this can run on every broadcast.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT))
            }
            val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(if (kind == QOTD) R.string.qotd_reminder else R.string.study_reminder))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
            // The notification id is the kind, so a new reminder replaces the unread one of the
            // same kind but not the other.
            manager.notify(kind, notification)
        }
    }

    companion object {
        const val STUDY = 1
        const val QOTD = 2
        const val KIND = "kind"
        const val CHANNEL = "reminders"
    }
}
