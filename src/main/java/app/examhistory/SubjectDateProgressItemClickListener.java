/*
 * Handles a tap on a row of the subject date progress list. It loads the questions of the
 * activity's current exam into the shared exam-score list and opens DetailExamScoreActivity with
 * the header text as the category.
 */
package app.examhistory;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.quiz.core.ViewIds;
import app.quiz.core.model.Question;
import com.alrarex.accuplacer.ExamHistory.SubjectDateProgressActivity;
import com.alrarex.accuplacer.ExamResult.DetailExamScoreActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SubjectDateProgressItemClickListener implements AdapterView.OnItemClickListener
{
	public final SubjectDateProgressActivity activity;

	public SubjectDateProgressItemClickListener(SubjectDateProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The tapped position is ignored. The list is emptied first, so if the database query
		// throws, it is left empty rather than holding an earlier exam's questions.
		SubjectDateProgressActivity.setExamScores(new ArrayList<Question>());
		SubjectDateProgressActivity.setExamScores(activity.getDatabase().getQuestions(activity.getExamObj().getId()));
		Intent intent = new Intent(activity, DetailExamScoreActivity.class);
		TextView tvHeader = (TextView)activity.findCachedView(ViewIds.tvHeader);
		Intrinsics.checkNotNullExpressionValue(tvHeader, "tvHeader");
		intent.putExtra("Category", tvHeader.getText().toString());
		intent.putExtra("comingFrom", "SubjectDateProgress");
		activity.startActivity(intent);
	}
}
