/*
 * Open listener whose two callbacks do nothing, so subclasses override only the one they need.
 */
package com.valbelix.caseconstruction.utils

import android.view.View
import android.widget.AdapterView

open class SpinnerUtils : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
