/*
 * An (Intent) -> Unit that performs no configuration on the Intent.
 */
package com.valbelix.caseconstruction.home

import android.content.Intent

// Empty Intent configuration block
internal object HomeCaseActivityOpenAddUser1 : (Intent) -> Unit {

    override fun invoke (intent:Intent) {

    }
}
