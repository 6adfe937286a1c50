/*
 * An (Intent) -> Unit that leaves the given Intent unchanged.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnClicks1_1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
