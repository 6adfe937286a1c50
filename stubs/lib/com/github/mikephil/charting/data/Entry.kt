// Stand-in for MPAndroidChart's Entry (library not served): a chart value, as the selection listener hands it on.
package com.github.mikephil.charting.data

open class Entry
