// Stand-in for MPAndroidChart's Easing (library not served): the easing names a chart animation takes.
package com.github.mikephil.charting.animation

object Easing {

    enum class EasingOption {
        EaseInOutQuad
    }
}
