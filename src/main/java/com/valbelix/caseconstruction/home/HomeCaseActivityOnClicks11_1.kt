/*
 * An (Intent) -> Unit that adds nothing to the given Intent.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnClicks11_1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
