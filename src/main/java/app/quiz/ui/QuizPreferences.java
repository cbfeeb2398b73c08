/*
 * Wraps one private SharedPreferences file of quiz settings: the constructor fixes every key
 * string and opens the file, and typed setters and getters each read or write a single key. Every
 * setter opens its own editor and calls apply(), so the new value is visible in memory at once
 * while the disk write happens in the background. Getters fall back to fixed defaults when a key
 * is absent. A trailing group of aliases exposes some of the same keys and values under other
 * names, so both sets of names reach the same stored entries.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class QuizPreferences {

    /**
     * Opened once in the constructor; every getter and setter goes through this instance.
     */
    public final SharedPreferences prefs;

    /**
     * String setters reject null through Intrinsics before editing, so no editor is opened for a
     * null value.
     */
    public final void setShowAnswer(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        // apply() reports no result, so a failed disk write is not seen by the caller.
        prefs.edit().putString(showAnswer, value).apply();
    }

    /**
     * Read back by getNoQuestion, which returns 1 when nothing was stored.
     */
    public final void setNoQuestion(int value) {
        prefs.edit().putInt(noQuestion, value).apply();
    }

    /**
     * No getter reads this key here; getQuestionModeKey exposes only its name.
     */
    public final void setFlagQuestion(int value) {
        prefs.edit().putInt(flagQuestion, value).apply();
    }

    public final void setSubmitQotd(int value) {
        prefs.edit().putInt(submitQotd, value).apply();
    }

    /**
     * setLastScreen delegates here, so both names write the same entry.
     */
    public final void setComingFrom(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(comingFrom, value).apply();
    }

    public final void setSelectedCatId(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(selectedCatId, value).apply();
    }

    public final void setDatePickerDate(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(datePickerDate, value).apply();
    }

    /**
     * Nothing in this class reads this key back.
     */
    public final void setPracticeQuestion(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(practiceQuestion, value).apply();
    }

    public final void setQuestionNotificationTime(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(questionNotificationTime, value).apply();
    }

    /**
     * setExamDate delegates here; no getter for this key exists in this class.
     */
    public final void setDate(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(date, value).apply();
    }

    public final void setShowQuestionOfDay(int value) {
        prefs.edit().putInt(showQuestionOfDay, value).apply();
    }

    /**
     * getCurrentStreak returns 1, not 0, until this has been called.
     */
    public final void setCurrentStreak(int value) {
        prefs.edit().putInt(currentStreak, value).apply();
    }

    public final void setInitializeQotd(int value) {
        prefs.edit().putInt(initializeQotd, value).apply();
    }

    public final void setQotdQueId(int value) {
        prefs.edit().putInt(qotdQueId, value).apply();
    }

    public final void setNotification(boolean value) {
        prefs.edit().putBoolean(notification, value).apply();
    }

    public final void setFilterType(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(filterType, value).apply();
    }

    public final void setFrequency(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(frequency, value).apply();
    }

    public final void setNotiTime(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(notiTime, value).apply();
    }

    public final void setQotdNotification(boolean value) {
        prefs.edit().putBoolean(qotdNotification, value).apply();
    }

    public final void setQotdNotiTime(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(qotdNotiTime, value).apply();
    }

    public final void setVisible(int value) {
        prefs.edit().putInt(visible, value).apply();
    }

    public final void setDuration(String value) {
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
        prefs.edit().putString(duration, value).apply();
    }

    /**
     * setQuestionId delegates here, and getCurrentQuestionKey returns this key's name.
     */
    public final void setQueId(int value) {
        prefs.edit().putInt(queId, value).apply();
    }

    public final void setSeconds(int value) {
        prefs.edit().putInt(seconds, value).apply();
    }

    /**
     * No setter for this key exists here, so the result stays false until something else writes
     * true under the same key.
     */
    public final boolean isPurchase() {
        return prefs.getBoolean(purchase, false);
    }

    public final int getCurrentStreak() {
        return prefs.getInt(currentStreak, 1);
    }

    /**
     * Written nowhere in this class; returns 0 when absent.
     */
    public final int getQuickQuestionCount() {
        return prefs.getInt(quickQuestionCount, 0);
    }

    public final int getShowQuestionOfDay() {
        return prefs.getInt(showQuestionOfDay, 0);
    }

    public final int getSubmitQotd() {
        return prefs.getInt(submitQotd, 0);
    }

    public final String getDatePickerDate() {
        // The default "" is returned when the key is absent; the null branch below only runs if
        // getString yields null, and then Intrinsics throws.
        String str = prefs.getString(datePickerDate, "");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getFilterType() {
        // Defaults to "Keep Date Ascending" when no filter has been stored.
        String str = prefs.getString(filterType, "Keep Date Ascending");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getFrequency() {
        // Defaults to "Never" when no frequency has been stored.
        String str = prefs.getString(frequency, "Never");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * getHour and getMinute have no setters in this class and return 0 until something else writes
     * them.
     */
    public final int getHour() {
        return prefs.getInt(hour, 0);
    }

    public final int getMinute() {
        return prefs.getInt(minute, 0);
    }

    public final int getNoQuestion() {
        // Defaults to 1 rather than 0; getQuestionCount returns this same value.
        return prefs.getInt(noQuestion, 1);
    }

    public final String getQuestionNotificationTime() {
        String str = prefs.getString(questionNotificationTime, "");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final int getSeconds() {
        return prefs.getInt(seconds, 0);
    }

    public final String getSelectedCatId() {
        String str = prefs.getString(selectedCatId, "");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getShowAnswer() {
        // Defaults to "AsGo"; getAnswerMode returns this same value.
        String str = prefs.getString(showAnswer, "AsGo");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getComingFrom() {
        String str = prefs.getString(comingFrom, "");
        if (str != null) {
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Every key field is final and assigned before the file is opened, because
     * getSharedPreferences reads prefsName.
     */
    public QuizPreferences(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // Names the preferences file itself, not a key inside it.
        prefsName = "BuildExam";
        // Keys are stored exactly as spelled; changing any string leaves values saved under the
        // old spelling unreadable.
        showAnswer = "ShowAns";
        noQuestion = "NoQue";
        flagQuestion = "FlagQue";
        submitQotd = "SubmitQOTD";
        newUser = "NewUser";
        filterType = "FilterType";
        selectedCatId = "SelectedCatid";
        queId = "queid";
        seconds = "Seconds";
        comingFrom = "ComingFrom";
        duration = "Duration";
        date = "Date";
        datePickerDate = "DatepickerDate";
        quickQuestionCount = "QuickQueCnt";
        visible = "Visible";
        practiceQuestion = "PracticeQuestion";
        questionNotificationTime = "QuestionNotificationTime";
        showQuestionOfDay = "ShowQuestionofDay";
        initializeQotd = "IntializeQOTD";
        qotdQueId = "QOTDQue_ID";
        currentStreak = "current_Strek";
        purchase = "Purchase";
        notification = "Notification";
        qotdNotification = "QotdNotification";
        hour = "Hour";
        minute = "Minute";
        frequency = "Frequency";
        notiTime = "NotiTime";
        qotdNotiTime = "QOTDNotiTime";
        purchaseCheckFirstTime = "Purchasecheckfirsttime";
        autoStart = "AutoStart";
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Asserts the platform call returned non-null before the reference is kept.
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPreferences(PREFS_FILENAME, 0)");
        this.prefs = preferences;
    }

    /**
     * purchaseCheckFirstTime, newUser and autoStart are assigned keys that no method in this class
     * reads or writes.
     */
    public final String purchaseCheckFirstTime;

    public final String newUser;

    public final String qotdNotiTime;

    public final String comingFrom;

    public final String quickQuestionCount;
    public final String practiceQuestion;

    public final String date;

    public final String filterType;

    public final String frequency;

    public final String hour;

    /**
     * The only key field not declared final.
     */
    public String autoStart;

    public final String minute;

    public final String notiTime;

    public final String duration;

    public final String datePickerDate;

    public final String flagQuestion;

    public final String currentStreak;

    public final String initializeQotd;

    public final String notification;

    public final String queId;
    public final String selectedCatId;
    public final String noQuestion;

    public final String qotdNotification;

    public final String seconds;

    public final String showAnswer;

    public final String submitQotd;

    public final String prefsName;

    public final String showQuestionOfDay;
    public final String questionNotificationTime;
    public final String visible;
    public final String qotdQueId;
    public final String purchase;

    // The exam screen's names for the members above.
    public final SharedPreferences getPreferences() { return prefs; }

    /**
     * Returns the key name, not the stored value; read the value through getPreferences().
     */
    public final String getCurrentQuestionKey() { return queId; }

    /**
     * Also a key name, for the entry written by setFlagQuestion.
     */
    public final String getQuestionModeKey() { return flagQuestion; }

    public final String getLastScreen() { return getComingFrom(); }

    public final void setLastScreen(String value) { setComingFrom(value); }

    /**
     * getElapsedSeconds and setElapsedSeconds share the "Seconds" entry with getSeconds and
     * setSeconds; the default is 0.
     */
    public final int getElapsedSeconds() { return getSeconds(); }

    public final void setElapsedSeconds(int value) { setSeconds(value); }

    public final int getQuestionCount() { return getNoQuestion(); }

    /**
     * Returns "" when no category has been stored.
     */
    public final String getSelectedCategory() { return getSelectedCatId(); }

    public final String getAnswerMode() { return getShowAnswer(); }

    public final void setExamDate(String value) { setDate(value); }

    public final void setQuestionId(int value) { setQueId(value); }
}
