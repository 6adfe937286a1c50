package com.valbelix.caseconstruction.addOperator

import android.content.Intent

internal object AddOperatorActivityValidateDataClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
