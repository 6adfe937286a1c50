/*
 * An (Intent) -> Unit that returns without touching the Intent it receives.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnSelectNavigationItem1_2 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
