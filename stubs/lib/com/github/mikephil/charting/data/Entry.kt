// Stand-in for MPAndroidChart's Entry (library not served): a chart value.
package com.github.mikephil.charting.data

open class Entry(var y: Float)
