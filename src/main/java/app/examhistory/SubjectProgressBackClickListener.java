/*
 * Click listener that forwards any click to the stored SubjectProgressDetailActivity's
 * onBackPressed, so an on-screen back control runs the same handling as the system back key.
 */
package app.examhistory;

import android.view.View;

import com.alrarex.accuplacer.ExamHistory.SubjectProgressDetailActivity;

public final class SubjectProgressBackClickListener implements View.OnClickListener
{
	public final SubjectProgressDetailActivity activity;

	public SubjectProgressBackClickListener(SubjectProgressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
