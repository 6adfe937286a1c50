// Stand-in for MPAndroidChart's PieData (library not served): a pie data set and how its values are written.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.PercentFormatter

class PieData(val dataSet: PieDataSet) {

    @JvmField
    var valueFormatter: PercentFormatter? = null

    @JvmField
    var valueTextSize = 13f

    @JvmField
    var valueTextColor = Color.BLACK

    @JvmField
    var isHighlightEnabled = true

    fun setValueFormatter(formatter: PercentFormatter?) {
        valueFormatter = formatter
    }

    fun setValueTextSize(size: Float) {
        valueTextSize = size
    }

    fun setValueTextColor(color: Int) {
        valueTextColor = color
    }

    fun setHighlightEnabled(enabled: Boolean) {
        isHighlightEnabled = enabled
    }
}
