/*
 * Returns the left axis' lowest value for any data set, so the filled area reaches the bottom of
 * the chart even when the axis does not start at zero.
 */
package app.quiz.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

/**
 * Fills the past exams' chart down to the left axis' minimum.
 */
public final class ExamMarkerView implements IFillFormatter {
    public final Context context;

    public ExamMarkerView(Context context) {
        this.context = context;
    }

    @Override
    public float getFillLinePosition(LineDataSet dataSet, LineChart chart) {
        return chart.getAxisLeft().getAxisMinimum();
    }
}
