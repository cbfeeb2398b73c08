/*
 * Copies the seek bar position into the question-count label, which the build listener later
 * parses as the exam size.
 */
package app.exam;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionCountSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView tvNoofQue;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public QuestionCountSeekListener(TextView textView) {
        this.tvNoofQue = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Position 0 is shown as "1", so dragging never makes the label read 0; other positions
        // show as they are, e.g. 25 shows "25".
        if (i == 0) {
            TextView textView = this.tvNoofQue;
            Intrinsics.checkNotNullExpressionValue(textView, "tvNoofQue");
            textView.setText("1");
            return;
        }
        TextView textView2 = this.tvNoofQue;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvNoofQue");
        textView2.setText(String.valueOf(i));
    }
}
