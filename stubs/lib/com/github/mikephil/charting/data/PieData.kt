// Stand-in for MPAndroidChart's PieData (library not served): a pie data set; the value styling calls only take their values.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.PercentFormatter

class PieData(val dataSet: PieDataSet) {

    @JvmField
    var isHighlightEnabled = true

    fun setValueFormatter(formatter: PercentFormatter?) {}

    fun setValueTextSize(size: Float) {}

    fun setValueTextColor(color: Int) {}

    fun setHighlightEnabled(enabled: Boolean) {
        isHighlightEnabled = enabled
    }
}
