// Stand-in for the TwoLevelCircularProgressBar library (br.com.gilson.tlcpb): a View that draws a
// grey track circle, the first progress (0..100) as a thick outer arc and the second progress
// (0..100) as a thinner inner arc, both starting at 12 o'clock and running clockwise.
package br.com.gilson.tlcpb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Circular progress view with two concentric progress arcs. */
public class TwoLevelCircularProgressBar extends View {

    private static final int TRACK_COLOR = Color.LTGRAY;
    private static final int FIRST_COLOR = 0xFF3F51B5;
    private static final int SECOND_COLOR = 0xFFFF9800;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float progressValue;
    private int progressValue2;

    /** Creates the view from code. */
    public TwoLevelCircularProgressBar(Context context) {
        super(context);
        initPaints();
    }

    /** Creates the view from an XML layout. */
    public TwoLevelCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setColor(FIRST_COLOR);
        firstPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setColor(SECOND_COLOR);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sets the first (outer) progress, 0..100, and redraws. */
    public void setProgressValue(int value) {
        progressValue = value;
        invalidate();
    }

    /** Sets the first (outer) progress, 0..100, and redraws. */
    public void setProgressValue(float value) {
        progressValue = value;
        invalidate();
    }

    /** Sets the second (inner) progress, 0..100, and redraws. */
    public void setProgressValue2(int value) {
        progressValue2 = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outerStroke = size * 0.08f;
        float innerStroke = size * 0.04f;
        float outerRadius = size / 2f - outerStroke / 2f;
        float innerRadius = outerRadius - outerStroke / 2f - innerStroke;

        trackPaint.setStrokeWidth(outerStroke);
        canvas.drawCircle(cx, cy, outerRadius, trackPaint);

        firstPaint.setStrokeWidth(outerStroke);
        oval.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        canvas.drawArc(oval, -90f, sweep(progressValue), false, firstPaint);

        if (innerRadius > 0) {
            secondPaint.setStrokeWidth(innerStroke);
            oval.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
            canvas.drawArc(oval, -90f, sweep(progressValue2), false, secondPaint);
        }
    }

    /** Converts a 0..100 progress (clamped) into a sweep angle in degrees. */
    private static float sweep(float progress) {
        float clamped = Math.max(0f, Math.min(100f, progress));
        return 360f * clamped / 100f;
    }
}
