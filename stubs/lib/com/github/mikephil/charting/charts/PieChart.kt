// Stand-in for MPAndroidChart's PieChart (library not served): draws the slices it is given and reports taps.
package com.github.mikephil.charting.charts

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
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
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.DecimalFormat

class PieChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var data: PieData? = null
        set(value) {
            field = value
            highlighted = null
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

    var rotationAngle = 270f

    @JvmField
    var isRotationEnabled = true

    var isHighlightPerTapEnabled = true

    private var holeColor = Color.WHITE
    private var transparentCircleColor = Color.WHITE
    private var transparentCircleAlpha = 100
    private var drawCenterText = true
    private var entryLabelTextSize = 13f
    private var entryLabelColor = Color.WHITE
    private var noDataText = "No chart data available."
    private var selectedListener: OnChartValueSelectedListener? = null
    private var highlighted: Highlight? = null
    private var phase = 1f

    private val density = resources.displayMetrics.density
    private val defaultFormat = DecimalFormat("###,###,##0.0")
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val legendPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val box = RectF()

    fun setUsePercentValues(enabled: Boolean) {
        isUsePercentValues = enabled
        invalidate()
    }

    fun setDrawHoleEnabled(enabled: Boolean) {
        isDrawHoleEnabled = enabled
        invalidate()
    }

    fun setHoleColor(color: Int) {
        holeColor = color
        invalidate()
    }

    fun setTransparentCircleColor(color: Int) {
        transparentCircleColor = color
        invalidate()
    }

    fun setTransparentCircleAlpha(alpha: Int) {
        transparentCircleAlpha = alpha
        invalidate()
    }

    fun setTransparentCircleRadius(percent: Float) {
        transparentCircleRadius = percent
        invalidate()
    }

    fun setDrawCenterText(enabled: Boolean) {
        drawCenterText = enabled
    }

    fun setRotationEnabled(enabled: Boolean) {
        isRotationEnabled = enabled
    }

    fun setEntryLabelTextSize(size: Float) {
        entryLabelTextSize = size
        invalidate()
    }

    fun setEntryLabelColor(color: Int) {
        entryLabelColor = color
        invalidate()
    }

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        selectedListener = listener
    }

    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs?.firstOrNull()
        invalidate()
    }

    fun animateY(durationMillis: Int, easing: Easing.EasingOption) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = durationMillis.toLong()
        animator.interpolator = interpolatorFor(easing)
        animator.addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pieData = data
        val sweeps = pieData?.let { sweepAngles(it) }
        if (pieData == null || sweeps == null) {
            drawNoData(canvas)
            return
        }
        val dataSet = pieData.dataSet
        val radius = pieBox()
        val cx = box.centerX()
        val cy = box.centerY()
        val shift = SELECTION_SHIFT_DP * density

        var start = rotationAngle
        for (i in sweeps.indices) {
            val sweep = sweeps[i] * phase
            if (sweep > 0f) {
                slicePaint.color = dataSet.getColor(i)
                if (highlighted?.x?.toInt() == i) {
                    val mid = Math.toRadians((start + sweep / 2f).toDouble())
                    val dx = (Math.cos(mid) * shift).toFloat()
                    val dy = (Math.sin(mid) * shift).toFloat()
                    box.offset(dx, dy)
                    canvas.drawArc(box, start, sweep, true, slicePaint)
                    box.offset(-dx, -dy)
                } else {
                    canvas.drawArc(box, start, sweep, true, slicePaint)
                }
            }
            start += sweep
        }

        val holeR = if (isDrawHoleEnabled) radius * holeRadius / 100f else 0f
        if (isDrawHoleEnabled) {
            if (transparentCircleRadius > holeRadius) {
                circlePaint.color = transparentCircleColor
                circlePaint.alpha = transparentCircleAlpha
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, circlePaint)
            }
            if (holeR > 0f) {
                circlePaint.color = holeColor
                circlePaint.alpha = 255
                canvas.drawCircle(cx, cy, holeR, circlePaint)
            }
        }

        if (phase >= 1f) {
            drawSliceTexts(canvas, pieData, sweeps, cx, cy, if (holeR > 0f) (radius + holeR) / 2f else radius * 0.6f)
        }

        if (legend.isEnabled) {
            layoutLegend(pieData, canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pieData = data ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (isHighlightPerTapEnabled && pieData.isHighlightEnabled) {
                    selectAt(pieData, event.x, event.y)
                }
                performClick()
            }
        }
        return true
    }

    private fun selectAt(pieData: PieData, x: Float, y: Float) {
        val index = indexAt(pieData, x, y)
        if (index < 0) {
            highlighted = null
            invalidate()
            selectedListener?.onNothingSelected()
            return
        }
        val highlight = Highlight(index.toFloat(), 0)
        highlighted = highlight
        invalidate()
        selectedListener?.onValueSelected(pieData.dataSet.values[index], highlight)
    }

    private fun indexAt(pieData: PieData, x: Float, y: Float): Int {
        val sweeps = sweepAngles(pieData) ?: return -1
        val radius = pieBox()
        val dx = x - box.centerX()
        val dy = y - box.centerY()
        val distance = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()
        if (distance > radius) {
            return -1
        }
        if (isDrawHoleEnabled && distance < radius * holeRadius / 100f) {
            return -1
        }
        val angle = Math.toDegrees(Math.atan2(dy.toDouble(), dx.toDouble())).toFloat()
        val relative = ((angle - rotationAngle) % 360f + 360f) % 360f
        var start = 0f
        var last = -1
        for (i in sweeps.indices) {
            val sweep = sweeps[i]
            if (sweep <= 0f) {
                continue
            }
            if (relative >= start && relative < start + sweep) {
                return i
            }
            start += sweep
            last = i
        }
        return last
    }

    private fun sweepAngles(pieData: PieData): FloatArray? {
        val values = pieData.dataSet.values
        val total = totalOf(pieData)
        if (total <= 0f) {
            return null
        }
        return FloatArray(values.size) { i ->
            val v = values[i].value
            if (v.isFinite() && v > 0f) v / total * 360f else 0f
        }
    }

    private fun totalOf(pieData: PieData): Float {
        var total = 0f
        for (entry in pieData.dataSet.values) {
            if (entry.value.isFinite() && entry.value > 0f) {
                total += entry.value
            }
        }
        return total
    }

    private fun pieBox(): Float {
        val shift = SELECTION_SHIFT_DP * density
        val left = paddingLeft + shift
        val top = paddingTop + shift
        val right = width - paddingRight - shift
        val bottom = height - paddingBottom - shift - legendHeight()
        val size = Math.max(0f, Math.min(right - left, bottom - top))
        val cx = (left + right) / 2f
        val cy = (top + bottom) / 2f
        box.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f)
        return size / 2f
    }

    private fun drawSliceTexts(canvas: Canvas, pieData: PieData, sweeps: FloatArray, cx: Float, cy: Float, textRadius: Float) {
        val values = pieData.dataSet.values
        val total = totalOf(pieData)
        val labelSize = entryLabelTextSize * density
        val valueSize = pieData.valueTextSize * density
        var start = rotationAngle
        for (i in sweeps.indices) {
            val sweep = sweeps[i]
            if (sweep <= 0f) {
                continue
            }
            val mid = Math.toRadians((start + sweep / 2f).toDouble())
            val x = cx + (Math.cos(mid) * textRadius).toFloat()
            val y = cy + (Math.sin(mid) * textRadius).toFloat()
            val entry = values[i]
            val shown = if (isUsePercentValues) entry.value / total * 100f else entry.value
            val valueText = pieData.valueFormatter?.getFormattedValue(shown) ?: defaultFormat.format(shown.toDouble())

            textPaint.textSize = valueSize
            textPaint.color = pieData.valueTextColor
            canvas.drawText(valueText, x, y, textPaint)

            textPaint.textSize = labelSize
            textPaint.color = entryLabelColor
            canvas.drawText(entry.label, x, y + labelSize + 2f * density, textPaint)
            start += sweep
        }
    }

    private fun legendHeight(): Float {
        val pieData = data
        if (!legend.isEnabled || pieData == null) {
            return 0f
        }
        return layoutLegend(pieData, null)
    }

    private fun layoutLegend(pieData: PieData, canvas: Canvas?): Float {
        val dataSet = pieData.dataSet
        val formSize = LEGEND_FORM_DP * density
        val formGap = LEGEND_FORM_GAP_DP * density
        val entrySpace = legend.xEntrySpace * density
        val rowGap = legend.yEntrySpace * density
        legendPaint.textSize = LEGEND_TEXT_DP * density
        val lineHeight = Math.max(formSize, legendPaint.fontSpacing)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val legendTop = height - paddingBottom - legend.yOffset * density - lineHeight
        var rows = 1
        var x = left
        val positions = ArrayList<FloatArray>()
        for (i in dataSet.values.indices) {
            val itemWidth = formSize + formGap + legendPaint.measureText(dataSet.values[i].label)
            if (legend.isWordWrapEnabled && x > left && x + itemWidth > right) {
                rows++
                x = left
            }
            positions.add(floatArrayOf(x, (rows - 1).toFloat()))
            x += itemWidth + entrySpace
        }
        val height = rows * lineHeight + (rows - 1) * rowGap + legend.yOffset * density
        if (canvas != null) {
            val top = legendTop - (rows - 1) * (lineHeight + rowGap)
            for (i in positions.indices) {
                val itemX = positions[i][0]
                val itemY = top + positions[i][1] * (lineHeight + rowGap)
                legendPaint.color = dataSet.getColor(i)
                canvas.drawRect(itemX, itemY + (lineHeight - formSize) / 2f, itemX + formSize, itemY + (lineHeight + formSize) / 2f, legendPaint)
                legendPaint.color = Color.BLACK
                canvas.drawText(dataSet.values[i].label, itemX + formSize + formGap, itemY + lineHeight - legendPaint.descent(), legendPaint)
            }
        }
        return height
    }

    private fun interpolatorFor(easing: Easing.EasingOption): TimeInterpolator {
        return when (easing) {
            Easing.EasingOption.EaseInOutQuad -> TimeInterpolator { t ->
                if (t < 0.5f) 2f * t * t else 1f - (2f - 2f * t) * (2f - 2f * t) / 2f
            }
        }
    }

    private fun drawNoData(canvas: Canvas) {
        if (noDataText.isEmpty()) {
            return
        }
        textPaint.textSize = NO_DATA_TEXT_DP * density
        textPaint.color = Color.rgb(247, 189, 51)
        canvas.drawText(noDataText, width / 2f, height / 2f, textPaint)
    }

    private companion object {
        const val SELECTION_SHIFT_DP = 12f
        const val LEGEND_FORM_DP = 8f
        const val LEGEND_FORM_GAP_DP = 5f
        const val LEGEND_TEXT_DP = 10f
        const val NO_DATA_TEXT_DP = 12f
    }
}
