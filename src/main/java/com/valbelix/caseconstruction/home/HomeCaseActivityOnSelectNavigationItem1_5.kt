/*
 * An (Intent) -> Unit with an empty body; the Intent passes through unmodified.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOnSelectNavigationItem1_5 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
