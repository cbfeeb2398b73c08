/*
 * Shows the history of past exams. onCreate loads every stored ExamResult into arrDate once,
 * writes the average score and the exam count into header views, and then calls createExamList and
 * addChart, which both read that list, so it must be filled before either runs. The rows and the
 * chart points keep the order in which the database returned the results. The header and the rows
 * use the same color bands for scores, and pressing back opens DrawerActivity and closes this
 * screen.
 */
package com.alrarex.accuplacer.Dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.alrarex.accuplacer.DrawerActivity
import com.alrarex.accuplacer.R
import com.alrarex.accuplacer.utility_database.MyApplication

import app.quiz.core.ViewIds
import app.quiz.chart.BackClickListener
import app.quiz.chart.ExamClickListener
import app.quiz.chart.ExamMarkerView
import app.quiz.core.model.ExamResult
import app.quiz.core.model.Question
import app.quiz.ui.AppDatabase
import app.quiz.ui.QuizPreferences

class PastExamActivity : Activity()
{
    /**
     * Results in database order, read by the header, the row list and the chart; the index of each
     * item is also its chart x position.
     */
    lateinit var arrDate: ArrayList<ExamResult>
    lateinit var db: AppDatabase
    lateinit var pref: QuizPreferences

    companion object
    {
        // A companion property shared by every instance; nothing here assigns it, so reading it
        // before other code sets it throws UninitializedPropertyAccessException.
        lateinit var arrPastExam : ArrayList<Question>
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_pastexam)
        val imbtn_back: ImageButton = findViewById(ViewIds.imbtn_back)
        imbtn_back.setOnClickListener(BackClickListener(this))


        // The !! throws NullPointerException if no database is available, before any view is
        // filled.
        db = MyApplication.getDatabase()!!
        pref = QuizPreferences(this)
        arrDate = ArrayList<ExamResult>()
        // Replaces the empty list made on the line above; the !! throws if examResults returns
        // null.
        arrDate = db.examResults()!!

        var avgScore: Int = 0
        for(i in 0..arrDate.size-1)
        {
            val score = arrDate[i].score
            avgScore += score
        }
        if(arrDate.size > 0)
        {
            // Integer division truncates, for example scores 70, 85 and 90 sum to 245, and 245 / 3
            // gives 81; with no results the guard skips the division and the header shows 0%.
            avgScore /= arrDate.size
        }
        var str_score  = avgScore.toString() + "%"
        val tvScore: TextView = findViewById(ViewIds.tvAvgScore)
        tvScore.text = str_score
        // Bands are 0 to 50 red, 51 to 75 orange and above 75 green, so the 0% shown for an empty
        // history is red.
        if(avgScore <= 50)
        {
            tvScore.setTextColor(resources.getColor(R.color.redcolor))
        }
        else if(avgScore <= 75)
        {
            tvScore.setTextColor(resources.getColor(R.color.orangecolor))
        }
        else
        {
            tvScore.setTextColor(resources.getColor(R.color.greencolor))
        }
        val tvExamTaken: TextView = findViewById(ViewIds.tvExamTaken)
        tvExamTaken.text = arrDate.count().toString()

        createExamList()
        addChart()
    }

    fun addChart()
    {
        val chart: LineChart = findViewById(ViewIds.chart)
        chart.setBackgroundColor(Color.WHITE)

        // no description text
        chart.getDescription().setEnabled(false)

        // enable touch gestures
        chart.setTouchEnabled(true)

        // enable scaling and dragging
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(false)

        chart.setDrawGridBackground(false)
        chart.setMaxHighlightDistance(300f)

        var xAxis = chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setAxisLineColor(resources.getColor(R.color.appcolor))
        xAxis.axisLineWidth = 1f
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)


        var leftAxis: YAxis  = chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setAxisLineColor(resources.getColor(R.color.appcolor))
        leftAxis.axisLineWidth = 1f

        var rightAxis: YAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)

        val legend = chart.getLegend()
        legend.setEnabled(false)

        // Animates both axes over 2000 ms each.
        chart.animateXY(2000, 2000)
        chart.invalidate()

        val values = ArrayList<Entry>()
        for (i in 0..arrDate.size-1)
        {
            val item = arrDate[i]
            // percentage of correct answers, 0 when the exam has no questions
            val score = if (item.totalQuestions > 0) item.correctAnswers * 100 / item.totalQuestions else 0

            // Points sit at x = 0, 1, 2 in list order; a score of 7 correct out of 9 gives 700 / 9
            // = 77, because integer division truncates.
            values.add(Entry(i.toFloat(), score.toFloat()))
        }

        var dataSet: LineDataSet? = null
        // If the chart already holds a data set, only its values are swapped and the chart is told
        // to redraw, keeping the styling set up before.
        if (chart.getData() != null &&
            chart.getData().getDataSetCount() > 0)
        {
            dataSet = chart.getData().getDataSetByIndex(0) as LineDataSet
            dataSet.setValues(values)
            (chart.getData() as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
            // This path returns before the visible range cap at the end is applied again.
            return
        } else
        {
            // create a dataset and give it a type
            dataSet = LineDataSet(values, "DataSet 1");
            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            dataSet.cubicIntensity = 0.4f
            dataSet.setDrawFilled(true)
            dataSet.setDrawCircles(true)
            dataSet.lineWidth = 1.8f
            dataSet.circleRadius = 4f
            dataSet.setDrawCircleHole(false)
            dataSet.setCircleColor(resources.getColor(R.color.appcolor))
            dataSet.color = resources.getColor(R.color.appcolor)
            dataSet.fillColor = resources.getColor(R.color.appcolor)
            dataSet.fillAlpha = 100
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.setDrawVerticalHighlightIndicator(false)

            // Sets fillFormatter to an ExamMarkerView created with this activity.
            dataSet.fillFormatter = ExamMarkerView(this)

            // create a data object with the data sets
            val data = LineData(dataSet)
            // Labels every point through PercentFormatter, so values show as whole percents.
            data.setValueFormatter(PercentFormatter())
            for(dataset in data.dataSets)
            {
                dataset.valueTextSize = 13f
            }
            for(dataset in data.dataSets)
            {
                dataset.isHighlightEnabled = true
            }

            // set data
            chart.data = data
            // pad the x-axis range on both sides
            xAxis.axisMinimum = data.xMin - 0.2f
            // With three exams, xMin 0 and xMax 2 give an axis from -0.2 to 2.2, so the first and
            // last points are not drawn on the chart edge.
            xAxis.axisMaximum = data.xMax + 0.2f
        }
        chart.setVisibleXRangeMaximum(7f); /* display at most 7 x values per screen */
    }

    fun createExamList()
    {
        for(i in 0..arrDate.size-1)
        {
            val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflates one row per result with no parent, then adds it to linearPastExam on the
            // last line of the loop, so the rows keep list order.
            val viewClass: View = inflater.inflate(R.layout.row_list_subprogressdetail, null)

            val item = arrDate[i]
            val date = item.examDate()
            val tvDate: TextView = viewClass.findViewById(ViewIds.tv_Date)
            tvDate.text = date

            val score = item.score
            var str_score  = score.toString() + "%"
            val tvScore: TextView = viewClass.findViewById(ViewIds.tv_examscore)
            tvScore.text = str_score

            // Uses the stored score field with the same bands as the header, while the chart works
            // out its own percentage from the answer counts.
            if(score <= 50)
            {
                tvScore.setTextColor(resources.getColor(R.color.redcolor))
            }
            else if(score <= 75)
            {
                tvScore.setTextColor(resources.getColor(R.color.orangecolor))
            }
            else
            {
                tvScore.setTextColor(resources.getColor(R.color.greencolor))
            }

            // Shows the separator line under every row except the last.
            if(i != arrDate.size-1)
            {
                val view: View = viewClass.findViewById(ViewIds.line)
                view.visibility = View.VISIBLE
            }

            // Each row gets its own listener holding this activity and that row's result.
            viewClass.setOnClickListener(ExamClickListener(this, item))

            val linearPastExam: LinearLayout = findViewById(ViewIds.linearPastExam)
            linearPastExam.addView(viewClass)
        }
    }

    override fun onBackPressed()
    {
        super.onBackPressed()

        // After the default back handling, opens DrawerActivity and finishes this activity.
        val intent = Intent(this@PastExamActivity, DrawerActivity::class.java)
        startActivity(intent)
        finish()
    }

    class PercentFormatter : ValueFormatter()
    {
        override fun getFormattedValue(value: Float): String
        {
            // Truncates toward zero, so 77.9 is shown as "77%".
            return value.toInt().toString() + "%"
        }
    }
}
