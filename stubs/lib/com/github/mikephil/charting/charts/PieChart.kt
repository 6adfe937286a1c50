// Stand-in for MPAndroidChart's PieChart (library not served; a renderer): draws the slices it is given, in their
// colours and with their labels, and hands a tapped slice to the listener. The styling calls only keep their values.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class PieChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var data: PieData? = null
        set(value) {
            field = value
            invalidate()
        }

    val description = Description()

    val legend = Legend()

    var dragDecelerationFrictionCoef = 0.9f

    @JvmField
    var isUsePercentValues = false

    @JvmField
    var isDrawHoleEnabled = true

    var holeRadius = 50f

    @JvmField
    var transparentCircleRadius = 55f

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    var rotationAngle = 270f

    @JvmField
    var isRotationEnabled = true

    var isHighlightPerTapEnabled = true

    private var entryLabelTextSize = 13f
    private var entryLabelColor = Color.WHITE
    private var selectedListener: OnChartValueSelectedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()

    fun setUsePercentValues(enabled: Boolean) {
        isUsePercentValues = enabled
    }

    fun setDrawHoleEnabled(enabled: Boolean) {
        isDrawHoleEnabled = enabled
    }

    fun setTransparentCircleRadius(percent: Float) {
        transparentCircleRadius = percent
    }

    fun setRotationEnabled(enabled: Boolean) {
        isRotationEnabled = enabled
    }

    /**
     * These setters do nothing in this stub, unlike MPAndroidChart, where they set the hole,
     * circle, centre text and no-data message the chart draws.
     */
    fun setHoleColor(color: Int) {}

    fun setTransparentCircleColor(color: Int) {}

    fun setTransparentCircleAlpha(alpha: Int) {}

    fun setDrawCenterText(enabled: Boolean) {}

    fun setNoDataText(text: String) {}

    /**
     * Highlighting and animation do nothing here, whereas MPAndroidChart highlights the given
     * values and animates the drawing.
     */
    fun highlightValues(highs: Array<Highlight>?) {}

    fun animateY(durationMillis: Int, easing: Easing.EasingOption) {}

    fun setEntryLabelTextSize(size: Float) {
        entryLabelTextSize = size
    }

    fun setEntryLabelColor(color: Int) {
        entryLabelColor = color
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        selectedListener = listener
    }

    /**
     * No hole is drawn whatever isDrawHoleEnabled holds, unlike MPAndroidChart.
     */
    override fun onDraw(canvas: Canvas) {
        val dataSet = data?.dataSet ?: return
        val radius = Math.min(width, height) / 2f
        box.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        val sweeps = sweeps(dataSet.values)
        var start = rotationAngle
        for (i in sweeps.indices) {
            paint.color = dataSet.colors[i % dataSet.colors.size]
            canvas.drawArc(box, start, sweeps[i], true, paint)
            start += sweeps[i]
        }
        paint.color = entryLabelColor
        paint.textSize = entryLabelTextSize * resources.displayMetrics.density
        start = rotationAngle
        for (i in sweeps.indices) {
            if (sweeps[i] > 0f) {
                val mid = Math.toRadians((start + sweeps[i] / 2f).toDouble())
                canvas.drawText(dataSet.values[i].label, box.centerX() + (Math.cos(mid) * radius * 0.6).toFloat(),
                    box.centerY() + (Math.sin(mid) * radius * 0.6).toFloat(), paint)
            }
            start += sweeps[i]
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val values = data?.dataSet?.values ?: return super.onTouchEvent(event)
        val dx = (event.x - width / 2f).toDouble()
        val dy = (event.y - height / 2f).toDouble()
        // A tap reaches the listener whatever isHighlightPerTapEnabled holds, unlike
        // MPAndroidChart, which highlights on tap only when it is on.
        if (event.actionMasked == MotionEvent.ACTION_UP && Math.hypot(dx, dy) <= Math.min(width, height) / 2f) {
            val angle = ((Math.toDegrees(Math.atan2(dy, dx)).toFloat() - rotationAngle) % 360f + 360f) % 360f
            var start = 0f
            val sweeps = sweeps(values)
            for (i in sweeps.indices) {
                if (angle >= start && angle < start + sweeps[i]) {
                    selectedListener?.onValueSelected(values[i], Highlight())
                }
                start += sweeps[i]
            }
        }
        return true
    }

    /** Each slice's share of the circle in degrees; a value that is not above zero (or not a number) gets none. */
    private fun sweeps(values: List<PieEntry>): FloatArray {
        val total = values.filter { it.value > 0f }.sumOf { it.value.toDouble() }.toFloat()
        return FloatArray(values.size) { if (values[it].value > 0f) values[it].value / total * 360f else 0f }
    }
}
