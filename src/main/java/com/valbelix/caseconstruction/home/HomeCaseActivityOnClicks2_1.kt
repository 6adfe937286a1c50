/*
 * An (Intent) -> Unit; invoking it makes no change to the Intent.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnClicks2_1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
