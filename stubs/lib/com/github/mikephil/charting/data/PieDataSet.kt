// Stand-in for MPAndroidChart's PieDataSet (library not served): the slices of a pie and their colours.
package com.github.mikephil.charting.data

import android.graphics.Color

class PieDataSet(val values: List<PieEntry>, label: String) {

    @JvmField
    var colors: List<Int> = listOf(Color.GRAY)

    fun setColors(colors: List<Int>) {
        this.colors = colors
    }
}
