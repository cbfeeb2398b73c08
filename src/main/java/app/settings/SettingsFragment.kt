/*
 * Provides the settings screen for study reminders, the question-of-the-day reminder, the exam
 * date and a progress reset, and stores every choice in the SharedPreferences held by
 * QuizPreferences. onCreateView must run first: it binds the TextViews, creates pref and records
 * the current hour and minute, and every listener and dialog afterwards uses them. Each picker or
 * dialog writes its result to pref, then reads it back into the matching TextView. After the two
 * reminder times change, an Alarm is built on the application instance and asked to set the
 * matching alarm.
 */
package app.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.quiz.ui.QuizPreferences
import com.alrarex.accuplacer.MainActivity
import com.alrarex.accuplacer.R
import com.alrarex.accuplacer.utility_database.MyApplication
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.zcw.togglebutton.ToggleButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingsFragment : Fragment(), DatePickerDialog.OnDateSetListener {
    lateinit var tvFrequency: TextView
    private lateinit var tvScheduleExam: TextView
    lateinit var tvNotificationTime: TextView
    lateinit var tvQotdNotiTime: TextView
    lateinit var pref: QuizPreferences

    /**
     * Set in onCreateView from the clock at that moment and used as the starting time of both time
     * pickers, so a picker opens at the time the screen was built, not at the time it was last
     * saved.
     */
    private var hour = 0
    private var minute = 0

    private lateinit var cal: Calendar
    /**
     * Read when the field is initialised, so the exam picker's default and upper bound come from
     * that moment.
     */
    private var dateCalendar = Calendar.getInstance()

    /**
     * Runs when the study-reminder picker is confirmed. The text is saved with apply, which
     * updates the in-memory preferences at once, so the read-back and the alarm set just after it
     * already see the new time.
     */
    private val notiTimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        val apm = if(hourOfDay >= 12) "PM" else "AM"
        // Hours 13 to 23 map to 1 to 11 and hour 0 maps to 12. Hour 12 is left as 12 and takes
        // "PM" from the check above, so noon shows as "12:00PM".
        val hr = if(hourOfDay > 12) hourOfDay - 12 else if(hourOfDay == 0) 12 else hourOfDay
        // The time is stored as display text in 12-hour form with a two-digit minute, for example
        // 14:05 becomes "2:05PM", 9:30 becomes "9:30AM" and 0:15 becomes "12:15AM".
        pref.prefs.edit().putString(pref.notiTime, "$hr:${if(minute < 10) "0$minute" else "$minute"}$apm").apply()
        tvNotificationTime.text = pref.prefs.getString(pref.notiTime, "Tap to set")
        Alarm(MyApplication.getInstance()).setNewAlarm()
    }


    /**
     * Same 12-hour formatting as notiTimeListener, but it saves under qotdNotiTime and calls
     * setQotdAlarm(0).
     */
    private val qotdTimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        val apm = if(hourOfDay >= 12) "PM" else "AM"
        val hr = if(hourOfDay > 12) hourOfDay - 12 else if(hourOfDay == 0) 12 else hourOfDay
        pref.prefs.edit().putString(pref.qotdNotiTime, "$hr:${if(minute < 10) "0$minute" else "$minute"}$apm").apply()
        tvQotdNotiTime.text = pref.prefs.getString(pref.qotdNotiTime, "Tap to set")
        Alarm(MyApplication.getInstance()).setQotdAlarm(0)
    }

    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        val relStudyReminderFreq = view.findViewById<RelativeLayout>(R.id.rel_studyreminderfreq)
        val relResetProgress = view.findViewById<RelativeLayout>(R.id.rel_resetprogress)

        val tgbtnNotification = view.findViewById<ToggleButton>(R.id.tgbtnNotification)
        val tgbtnQotd = view.findViewById<ToggleButton>(R.id.tgbtnQOTD)

        val relNotificationTime = view.findViewById<RelativeLayout>(R.id.rel_notitime)
        val relQotdNotificationTime = view.findViewById<RelativeLayout>(R.id.rel_qotdnotitime)
        val relScheduleExamTime = view.findViewById<RelativeLayout>(R.id.rel_scheduleexamtime)

        val Notiline = view.findViewById<View>(R.id.notiline)
        val Qotdline = view.findViewById<View>(R.id.qotdline)

        tvNotificationTime = view.findViewById(R.id.tv_notitime)
        tvQotdNotiTime = view.findViewById(R.id.tv_qotdnotitime)
        tvScheduleExam = view.findViewById(R.id.tv_scheduleexam)
        tvFrequency = view.findViewById(R.id.tv_frequency)

        // activity!! throws if the fragment is not attached. pref must be set before any listener
        // below runs, because all of them read or write through it.
        pref = QuizPreferences(activity!!)

        tvScheduleExam.text = pref.getDatePickerDate()

        cal = Calendar.getInstance()
        hour = cal.get(Calendar.HOUR_OF_DAY)
        minute = cal.get(Calendar.MINUTE)

        // The flag defaults to true, so this prompt runs on first launch and again after a reset,
        // since the reset clears every preference.
        if(pref.prefs.getBoolean(pref.autoStart, true)) {
            val context = activity as Context
            try {
                val intent = Intent()
                val manufacturer = Build.MANUFACTURER
                // This test compares Build.MANUFACTURER exactly, with case, against five names.
                // Only on those devices is a dialog shown.
                if (manufacturer.equals("xiaomi") || manufacturer.equals("oppo") || manufacturer.equals("vivo")
                        || manufacturer.equals("Letv") || manufacturer.equals("Honor")) {
                    // The dialog cannot be cancelled, so it closes only through OK. OK picks the
                    // maker's own startup-settings screen by a case-insensitive match and opens
                    // it.
                    val infoAlert = android.app.AlertDialog.Builder(activity)
                            .setMessage("For enable notification turn button ON from the Autostart list.")
                            .setCancelable(false)
                            .setPositiveButton("OK") { _, _ ->
                                if ("xiaomi".equals(manufacturer, ignoreCase = true)) {
                                    intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                                } else if ("oppo".equals(manufacturer, ignoreCase = true)) {
                                    intent.component = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
                                } else if ("vivo".equals(manufacturer, ignoreCase = true)) {
                                    intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
                                } else if ("Letv".equals(manufacturer, ignoreCase = true)) {
                                    intent.component = ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
                                } else if ("Honor".equals(manufacturer, ignoreCase = true)) {
                                    intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
                                }
                                // go to app autostart screen, when the device has it
                                try {
                                    // If that screen is not installed on the device, startActivity
                                    // throws. The exception is caught and logged, so the settings
                                    // screen keeps working.
                                    context.startActivity(intent)
                                } catch (e: java.lang.Exception) {
                                    Log.e("exc", e.toString())
                                }
                            }
                            .create()
                    infoAlert.setTitle("Permission For Notification")
                    infoAlert.show()
                }

                // Runs whether or not the dialog was shown and before the user answers it, so the
                // prompt appears at most once until the preferences are cleared.
                pref.prefs.edit().putBoolean(pref.autoStart, false).apply()

            } catch (e: java.lang.Exception) {
                Log.e("exc", e.toString())
            }
        }

        // Restores both switches from stored flags that default to false. When a switch is off,
        // its time row and divider line are hidden, so that time cannot be picked.
        if(pref.prefs.getBoolean(pref.notification, false)) {
            tgbtnNotification.toggleOn()
            relNotificationTime.visibility = View.VISIBLE
            Notiline.visibility = View.VISIBLE
        } else {
            tgbtnNotification.toggleOff()
            relNotificationTime.visibility = View.GONE
            Notiline.visibility = View.GONE
        }

        if(pref.prefs.getBoolean(pref.qotdNotification, false)) {
            tgbtnQotd.toggleOn()
            relQotdNotificationTime.visibility = View.VISIBLE
            Qotdline.visibility = View.VISIBLE
        } else {
            tgbtnQotd.toggleOff()
            relQotdNotificationTime.visibility = View.GONE
            Qotdline.visibility = View.GONE
        }

        tvFrequency.text = pref.getFrequency()
        // getString returns "Tap to set" while no time has been saved yet.
        tvNotificationTime.text = pref.prefs.getString(pref.notiTime, "Tap to set")!!
        tvQotdNotiTime.text = pref.prefs.getString(pref.qotdNotiTime, "Tap to set")!!

        relStudyReminderFreq.setOnClickListener { showFrequencyDialog() }

        relResetProgress.setOnClickListener { showResetDialog() }

        // Only stores the flag and shows or hides the time row. No Alarm call is made here; the
        // alarms are set only from the time pickers.
        tgbtnNotification.setOnToggleChanged {
            if(it) {
                pref.prefs.edit().putBoolean(pref.notification, true).apply()
                relNotificationTime.visibility = View.VISIBLE
                Notiline.visibility = View.VISIBLE
            } else {
                pref.prefs.edit().putBoolean(pref.notification, false).apply()
                relNotificationTime.visibility = View.GONE
                Notiline.visibility = View.GONE
            }
        }

        tgbtnQotd.setOnToggleChanged {
            if(it) {
                pref.prefs.edit().putBoolean(pref.qotdNotification, true).apply()
                relQotdNotificationTime.visibility = View.VISIBLE
                Qotdline.visibility = View.VISIBLE
            } else {
                pref.prefs.edit().putBoolean(pref.qotdNotification, false).apply()
                relQotdNotificationTime.visibility = View.GONE
                Qotdline.visibility = View.GONE
            }
        }

        relNotificationTime.setOnClickListener {
            showNotiTimePicker()
        }

        relQotdNotificationTime.setOnClickListener {
            showQotdTimePicker()
        }

        relScheduleExamTime.setOnClickListener {

            // The picker opens at the day the fragment was created; dates up to ten years on can
            // be picked, so an upcoming exam can be scheduled.
            val timePicker = SpinnerDatePickerDialogBuilder()
                    .context(activity)
                    .callback(this@SettingsFragment)
                    .defaultDate(dateCalendar[Calendar.YEAR], dateCalendar[Calendar.MONTH], dateCalendar[Calendar.DAY_OF_MONTH])
                    .minDate(1990, 0, 1)
                    .maxDate(dateCalendar[Calendar.YEAR] + 10, dateCalendar[Calendar.MONTH], dateCalendar[Calendar.DAY_OF_MONTH])
                    .build()

            timePicker.show()
        }

        return view
    }

    /**
     * Shows a dialog with four fixed choices. Each button saves its label, reads the value back
     * through getFrequency for display and closes the dialog. Tapping outside the dialog closes it
     * without a change.
     */
    private fun showFrequencyDialog() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_reminder_freq)
        val btnNever = dialog.findViewById(R.id.btnNever) as Button
        val btnDaily = dialog.findViewById(R.id.btnDaily) as Button
        val btnWeekly = dialog.findViewById(R.id.btnWeekly) as Button
        val btnMonthly = dialog.findViewById(R.id.btnMonthly) as Button

        btnNever.setOnClickListener {
            pref.setFrequency("Never")
            tvFrequency.text = pref.getFrequency()
            dialog.dismiss()
        }

        btnDaily.setOnClickListener {
            pref.setFrequency("Daily")
            tvFrequency.text = pref.getFrequency()
            dialog.dismiss()
        }

        btnWeekly.setOnClickListener {
            pref.setFrequency("Weekly")
            tvFrequency.text = pref.getFrequency()
            dialog.dismiss()
        }

        btnMonthly.setOnClickListener {
            pref.setFrequency("Monthly")
            tvFrequency.text = pref.getFrequency()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * On OK, clears every preference, clears stored progress through the database and starts
     * MainActivity with CLEAR_TOP and NEW_TASK. The reminder flags then fall back to their
     * defaults, and the autostart prompt is shown again. Cancel only closes the dialog.
     */
    private fun showResetDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.reset_title)
        builder.setMessage(R.string.reset_desc)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            pref.prefs.edit().clear().apply()
            MyApplication.getDatabase().clearProgress()
            activity!!.startActivity(Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * The last argument false selects the 12-hour display, which matches the saved format.
     * Cancelling the picker does not keep the old value: it saves "9:00PM" and sets the alarm
     * again as if that time had been picked.
     */
    private fun showNotiTimePicker() {
        val timePickerDialog = TimePickerDialog(activity,
                TimePickerDialog.THEME_HOLO_LIGHT,
                notiTimeListener,
                hour,
                minute,
                false)
        timePickerDialog.setOnCancelListener {
            pref.prefs.edit().putString(pref.notiTime, "9:00PM").apply()
            tvNotificationTime.text = pref.prefs.getString(pref.notiTime, "Tap to set")
            val alarm = Alarm(MyApplication.getInstance())
            alarm.setNewAlarm()
        }
        timePickerDialog.show()
    }

    /**
     * Mirrors showNotiTimePicker for the question-of-the-day time: the same starting hour and
     * minute, the "9:00PM" value on cancel, and setQotdAlarm(0) in place of setNewAlarm.
     */
    private fun showQotdTimePicker() {
        val timePickerDialog = TimePickerDialog(activity,
                TimePickerDialog.THEME_HOLO_LIGHT,
                qotdTimeListener,
                hour,
                minute,
                false)
        timePickerDialog.setOnCancelListener {
            pref.prefs.edit().putString(pref.qotdNotiTime, "9:00PM").apply()
            tvQotdNotiTime.text = pref.prefs.getString(pref.qotdNotiTime, "Tap to set")
            val alarm = Alarm(MyApplication.getInstance())
            alarm.setQotdAlarm(0)
        }
        timePickerDialog.show()
    }

    /**
     * Called by the spinner date picker through the callback registered in onCreateView. The month
     * arrives zero-based, as Calendar expects, so month 0 formats as "01". The hour and minute of
     * the calendar stay at the current time, but the "dd/MM/yyyy" format drops them.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val myCalendar = Calendar.getInstance()
        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = month
        myCalendar[Calendar.DATE] = dayOfMonth

        // Locale.US keeps the digits Western whatever the device locale is, so the stored text
        // always has the same form.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        pref.setDatePickerDate(sdf.format(myCalendar.time))

        tvScheduleExam.text = pref.getDatePickerDate()
    }
}
