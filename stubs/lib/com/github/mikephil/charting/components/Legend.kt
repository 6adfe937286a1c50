// Stand-in for MPAndroidChart's Legend (library not served): the legend settings a chart is given; the stand-in chart draws no legend.
package com.github.mikephil.charting.components

class Legend {

    enum class LegendPosition {
        BELOW_CHART_LEFT
    }

    @JvmField
    var position = LegendPosition.BELOW_CHART_LEFT

    @JvmField
    var isWordWrapEnabled = false

    @JvmField
    var xEntrySpace = 6f

    @JvmField
    var yEntrySpace = 0f

    var yOffset = 3f

    var isEnabled = true

    fun setPosition(position: LegendPosition) {
        this.position = position
    }

    fun setWordWrapEnabled(enabled: Boolean) {
        isWordWrapEnabled = enabled
    }

    fun setXEntrySpace(space: Float) {
        xEntrySpace = space
    }

    fun setYEntrySpace(space: Float) {
        yEntrySpace = space
    }
}
