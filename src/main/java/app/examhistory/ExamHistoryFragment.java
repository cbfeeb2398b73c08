/*
 * Builds the exam-history screen. onCreateView inflates the layout, fetches history rows from the
 * app-wide database, sorts them by percent ascending and binds them to a list through
 * ExamHistoryAdapter. Two section headers get toggle listeners, and list rows get an item listener
 * that receives this fragment. The loaded list is kept in a field so getExamHistory can serve it
 * once the view has been created.
 */
package app.examhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.quiz.core.model.ExamHistory;
import app.quiz.ui.AppDatabase;
import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.utility_database.MyApplication;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ToggleSectionClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public final class ExamHistoryFragment extends androidx.fragment.app.Fragment
{
	public AppDatabase database;
	/**
	 * Assigned only in onCreateView; getExamHistory throws an uninitialized-property error if it
	 * is read before that.
	 */
	public ArrayList<ExamHistory> examHistory;

	public Comparator<ExamHistory> ascendingComparator = new AscendingExamComparator();
	public Comparator<ExamHistory> descendingComparator = new DescendingExamComparator();

	public HashMap viewCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (inflater == null) {
			Intrinsics.checkNotNullParameter(inflater, "inflater");
			throw null;
		}
		View view = inflater.inflate(R.layout.fragment_examhistory, container, false);
		LinearLayout linearWorstSub = view.findViewById(R.id.linearWorstSub);
		LinearLayout linearBestSub = view.findViewById(R.id.linearBestSub);
		TextView tvWorst = view.findViewById(R.id.tvWorst);
		TextView tvBest = view.findViewById(R.id.tvBest);
		ListView listExamHistory = view.findViewById(R.id.list_examhistory);
		// A null database, a null history list or a missing host activity each end in a
		// NullPointerException, so the view is never returned half-wired.
		AppDatabase appDatabase = MyApplication.getDatabase();
		if (appDatabase != null) {
			database = appDatabase;
			AppDatabase db = database;
			if (db == null) {
				Intrinsics.throwUninitializedPropertyAccessException("db");
				throw null;
			}
			ArrayList<ExamHistory> history = db.getExamHistory();
			if (history != null) {
				examHistory = history;
				ArrayList<ExamHistory> arrExamHistory = examHistory;
				if (arrExamHistory == null) {
					Intrinsics.throwUninitializedPropertyAccessException("arrExamHistory");
					throw null;
				}
				// Sorted in place before the adapter is built, so rows show lowest percent first;
				// for example 80, 35, 60 display as 35, 60, 80.
				Collections.sort(arrExamHistory, ascendingComparator);
				Intrinsics.checkNotNullExpressionValue(listExamHistory, "listExamHistory");
				androidx.fragment.app.FragmentActivity activity = getActivity();
				if (activity != null) {
					Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
					ArrayList<ExamHistory> arrExamHistory2 = examHistory;
					if (arrExamHistory2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("arrExamHistory");
						throw null;
					}
					ExamHistoryAdapter examHistoryAdapter = new ExamHistoryAdapter(activity, arrExamHistory2);
					listExamHistory.setAdapter(examHistoryAdapter);
					// Both toggles get the same list and views, with the clicked header and its
					// text passed first and the other section second, told apart by mode 0 or 1.
					linearWorstSub.setOnClickListener(new ToggleSectionClickListener(0, this, listExamHistory, linearWorstSub, linearBestSub, tvWorst, tvBest));
					linearBestSub.setOnClickListener(new ToggleSectionClickListener(1, this, listExamHistory, linearBestSub, linearWorstSub, tvBest, tvWorst));
					// The listener receives the fragment itself, through which getExamHistory
					// returns the sorted list.
					listExamHistory.setOnItemClickListener(new ExamHistoryItemClickListener(this));
					return view;
				}
				Intrinsics.throwNpe();
				throw null;
			}
			Intrinsics.throwNpe();
			throw null;
		}
		Intrinsics.throwNpe();
		throw null;
	}

	// Marks the view as destroyed and drops the cached view lookups.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashMap hashMap = this.viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	public final ArrayList<ExamHistory> getExamHistory() {
		ArrayList<ExamHistory> arrExamHistory = examHistory;
		if (arrExamHistory == null) {
			Intrinsics.throwUninitializedPropertyAccessException("arrExamHistory");
			throw null;
		}
		return arrExamHistory;
	}
}
