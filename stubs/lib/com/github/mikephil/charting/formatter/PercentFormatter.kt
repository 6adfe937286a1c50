// Stand-in for MPAndroidChart's PercentFormatter (library not served): writes a value as a percentage.
package com.github.mikephil.charting.formatter

import java.text.DecimalFormat

class PercentFormatter {

    private val format = DecimalFormat("###,###,##0.0")

    fun getFormattedValue(value: Float): String {
        return format.format(value.toDouble()) + " %"
    }
}
