/*
 * An (Intent) -> Unit whose invoke body is empty, so the Intent is unchanged.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnSelectNavigationItem1_1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
