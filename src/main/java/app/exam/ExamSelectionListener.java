/*
 * Toggles a category's selection when its list row is tapped, keeping the item's selected flag and
 * the fragment's selected-id collection in step, then tells the adapter to redraw.
 */
package app.exam;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ExamSelectionListener implements AdapterView.OnItemClickListener {
    public final ExamBuilderFragment fragment;

    public ExamSelectionListener(ExamBuilderFragment examBuilderFragment) {
        this.fragment = examBuilderFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The selected field is a 1/0 flag; 1 means already chosen, so the tap clears it and
        // removes the id, while any other value marks it and adds the id.
        if (this.fragment.getQuestionItems().get(i).selected == 1) {
            this.fragment.getQuestionItems().get(i).selected = 0;
            this.fragment.getSelectedIds().remove(Integer.valueOf(this.fragment.getQuestionItems().get(i).id));
        } else {
            this.fragment.getQuestionItems().get(i).selected = 1;
            this.fragment.getSelectedIds().add(Integer.valueOf(this.fragment.getQuestionItems().get(i).id));
        }
        // An unset adapter raises Kotlin's uninitialized-property error naming "adp" instead of
        // skipping the refresh.
        BaseAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adp");
            throw null;
        }
    }
}
