// Stand-in for MPAndroidChart's PieEntry (library not served): one pie slice's value and label.
package com.github.mikephil.charting.data

class PieEntry(val value: Float, val label: String) : Entry()
