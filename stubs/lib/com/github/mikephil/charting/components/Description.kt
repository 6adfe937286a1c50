// Stand-in for MPAndroidChart's Description (library not served): whether a chart shows its description.
package com.github.mikephil.charting.components

class Description {

    var isEnabled = true
}
