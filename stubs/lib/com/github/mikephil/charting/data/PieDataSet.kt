// Stand-in for MPAndroidChart's PieDataSet (library not served): the slices of a pie and their colours.
package com.github.mikephil.charting.data

import android.graphics.Color

class PieDataSet(val values: List<PieEntry>, val label: String) {

    @JvmField
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))

    fun setColors(colors: List<Int>) {
        this.colors = colors
    }

    fun getColor(index: Int): Int {
        return if (colors.isEmpty()) Color.GRAY else colors[index % colors.size]
    }
}
