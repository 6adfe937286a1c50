/*
 * An (Intent) -> Unit whose invoke leaves the Intent as given.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnClicks3_1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
