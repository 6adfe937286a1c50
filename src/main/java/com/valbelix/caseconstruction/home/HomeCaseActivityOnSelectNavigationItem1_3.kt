/*
 * An (Intent) -> Unit; calling it sets no action, extras or flags.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnSelectNavigationItem1_3 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
