// Stand-in for MPAndroidChart's PercentFormatter (library not served): the value format a chart is handed; the stand-in chart writes no values.
package com.github.mikephil.charting.formatter

class PercentFormatter
