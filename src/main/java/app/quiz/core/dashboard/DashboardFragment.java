/*
 * Shows the home screen's question of the day and keeps that question fixed for a calendar day.
 * onResume picks a random question the first time it runs on a new date, stores its id in two
 * preferences and the date as a marker, then reads the day's id back and checks whether the last
 * answer fell on today. The tile click reuses the id and answered flag from the last onResume, so
 * onResume must have run before it.
 */
package app.quiz.core.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrarex.accuplacer.Dashboard.PastExamActivity;
import com.alrarex.accuplacer.Dashboard.QOTDActivity;
import com.alrarex.accuplacer.Dashboard.QOTDHistoryActivity;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.quiz.core.model.Question;
import app.quiz.ui.AppDatabase;
import app.quiz.ui.QuizPreferences;

/**
 * The home screen: today's question, the streak, and the ways into past exams and the
 * question-of-the-day history.
 */
public final class DashboardFragment extends Fragment {
    private QuizPreferences pref;
    private AppDatabase db;
    private View root;
    /**
     * Id of today's question as read in onResume; openQuestionOfDay writes it back as the question
     * id before opening the question screen.
     */
    private int todayId;
    /**
     * True when the database's last answered date equals today's formatted date.
     */
    private boolean answered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        pref = new QuizPreferences(requireActivity());
        db = MyApplication.getDatabase();
        root.findViewById(R.id.relQotd).setOnClickListener(v -> openQuestionOfDay());
        root.findViewById(R.id.relPastExam).setOnClickListener(v -> startActivity(new Intent(getActivity(), PastExamActivity.class)));
        root.findViewById(R.id.relQotdHistory).setOnClickListener(v -> startActivity(new Intent(getActivity(), QOTDHistoryActivity.class)));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new day gets a new question; its id is kept apart from the one the question screen
        // reads, which the history also sets.
        String today = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date());
        // The formatted date is the day marker: both sides use "MMMM dd, yyyy" in the default
        // locale, so a change of locale also counts as a new day and picks a new question.
        if (!today.equals(pref.getQuestionNotificationTime())) {
            int id = db.getRandomQuestionId();
            pref.setQotdQueId(id);
            pref.setPracticeQuestion(String.valueOf(id));
            pref.setQuestionNotificationTime(today);
        }
        // Reads the day's id back from the practiceQuestion key, with "0" when no id is stored.
        todayId = Integer.parseInt(pref.prefs.getString(pref.practiceQuestion, "0"));
        answered = today.equals(db.getLastAnsweredDate());
        // A missing question leaves the text empty instead of failing.
        Question question = db.findQuestion(todayId);
        ((TextView) root.findViewById(R.id.tvQotdDate)).setText(today);
        ((TextView) root.findViewById(R.id.tvQotdQuestion)).setText(question == null ? "" : question.questionText());
        ((TextView) root.findViewById(R.id.tvQotdStatus)).setText(answered ? R.string.qotd_answered : R.string.qotd_open);
        ((TextView) root.findViewById(R.id.tvStreak)).setText(getString(R.string.streak, pref.getCurrentStreak()));
    }

    private void openQuestionOfDay() {
        pref.setQotdQueId(todayId);
        Intent intent = new Intent(getActivity(), QOTDActivity.class);
        // Tells the question screen whether today's answer is already in.
        intent.putExtra("comingFrom", answered ? "DashboardAnswered" : "Dashboard");
        startActivity(intent);
    }
}
