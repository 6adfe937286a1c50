package com.valbelix.caseconstruction.addOperator

import android.content.Intent

internal object AddOperatorActivityNavigateToNExtScreenClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
