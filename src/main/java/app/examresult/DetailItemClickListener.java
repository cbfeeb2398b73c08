/*
 * Opens the practice ExamActivity for the tapped question in the detail score list. The question
 * id and origin travel through the activity's preference store, not Intent extras.
 */
package app.examresult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.quiz.core.model.Question;
import com.alrarex.accuplacer.ExamResult.DetailExamScoreActivity;
import com.alrarex.accuplacer.Practice.ExamActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DetailItemClickListener implements AdapterView.OnItemClickListener
{
	public final DetailExamScoreActivity activity;

	public DetailItemClickListener(DetailExamScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The position indexes the static detail score list directly. That list must match the
		// adapter's rows in order and size, or the wrong question opens or the lookup fails.
		Object obj = DetailExamScoreActivity.getDetailScores().get(i);
		Intrinsics.checkNotNullExpressionValue(obj, "arrCopyDetailExamScore.get(position)");
		Question per = (Question)obj;
		activity.getPref().setQuestionId(per.id);
		activity.getPref().setComingFrom("DetailExamScore");
		Intent intent = new Intent(activity, ExamActivity.class);
		activity.startActivity(intent);
	}
}
