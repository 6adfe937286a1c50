/*
 * An (Intent) -> Unit that leaves every field of the passed Intent as it was.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnSelectNavigationItem1_4 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
