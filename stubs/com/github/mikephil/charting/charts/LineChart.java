// Stand-in for the MPAndroidChart library's LineChart: a View that draws each data set as a plain
// polyline (with an optional filled area below it and a circle at every entry) plus the enabled
// axis lines, its y axis scaled from the data unless the caller fixes its limits. Labels, legend,
// description, highlighting, gestures and animation are not drawn; their settings are ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

/** A simple line chart view. */
public class LineChart extends View {

    /** Space in dp kept free around the plot so end circles are not cut off. */
    private static final float INSET_DP = 8f;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private LineData data;
    private boolean dragEnabled = true;

    /** Creates the chart from code. */
    public LineChart(Context context) {
        super(context);
    }

    /** Creates the chart from an XML layout. */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Returns the description settings. */
    public Description getDescription() {
        return description;
    }

    /** Returns the legend settings. */
    public Legend getLegend() {
        return legend;
    }

    /** Returns the horizontal axis. */
    public XAxis getXAxis() {
        return xAxis;
    }

    /** Returns the left vertical axis; its range is used to place y values. */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Returns the right vertical axis. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Touch gestures: the stand-in handles none. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Stores whether dragging is enabled (the stand-in handles no gestures). */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Returns whether dragging is enabled. */
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Scaling: the stand-in handles no gestures. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Pinch zoom: the stand-in handles no gestures. */
    public void setPinchZoom(boolean enabled) {
    }

    /** A grid background: the stand-in never draws one. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The maximum highlight distance: the stand-in does not highlight. */
    public void setMaxHighlightDistance(float distance) {
    }

    /** The widest visible x range: the stand-in always draws the full range. */
    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    /** Redraws the chart at once; the stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Returns the chart data, or null when none was set. */
    public LineData getData() {
        return data;
    }

    /** Sets the chart data and redraws. */
    public void setData(LineData data) {
        this.data = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Recomputes the data's minimum and maximum values and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float inset = INSET_DP * density;
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float right = getWidth() - getPaddingRight() - inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        if (right <= left || bottom <= top) {
            return;
        }

        drawAxisLines(canvas, density, left, top, right, bottom);

        if (data == null) {
            return;
        }
        float xMin = xAxis.isAxisMinimumSet() ? xAxis.getAxisMinimum() : data.getXMin();
        float xMax = xAxis.isAxisMaximumSet() ? xAxis.getAxisMaximum() : data.getXMax();
        float yMin = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum() : data.getYMin();
        float yMax = axisLeft.isAxisMaximumSet() ? axisLeft.getAxisMaximum() : data.getYMax();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        for (LineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) * xScale;
                float py = bottom - (e.getY() - yMin) * yScale;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }

            if (set.isDrawFilledEnabled()) {
                IFillFormatter formatter = set.getFillFormatter();
                float fillY = formatter != null ? Math.max(yMin, formatter.getFillLinePosition(set, this)) : yMin;
                float fillPx = bottom - (fillY - yMin) * yScale;
                float firstPx = left + (set.getEntryForIndex(0).getX() - xMin) * xScale;
                float lastPx = left + (set.getEntryForIndex(count - 1).getX() - xMin) * xScale;
                Path fill = new Path(path);
                fill.lineTo(lastPx, fillPx);
                fill.lineTo(firstPx, fillPx);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);

            if (set.isDrawCirclesEnabled()) {
                float radius = set.getCircleRadius() * density;
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = left + (e.getX() - xMin) * xScale;
                    float py = bottom - (e.getY() - yMin) * yScale;
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, radius / 2f, paint);
                    }
                }
            }
        }
    }

    /** Draws the x axis and both y axis lines when enabled. */
    private void drawAxisLines(Canvas canvas, float density, float left, float top, float right,
            float bottom) {
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            canvas.drawLine(left, y, right, y, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            paint.setStrokeWidth(axisRight.getAxisLineWidth() * density);
            canvas.drawLine(right, top, right, bottom, paint);
        }
    }
}
