/*
 * An (Intent) -> Unit that applies no extras or flags to the Intent.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnClicks4_1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
