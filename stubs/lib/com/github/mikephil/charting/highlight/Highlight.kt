// Stand-in for MPAndroidChart's Highlight (library not served): a selection, as the selection listener hands it on.
package com.github.mikephil.charting.highlight

class Highlight
