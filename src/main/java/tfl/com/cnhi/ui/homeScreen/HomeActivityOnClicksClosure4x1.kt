package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

internal object HomeActivityOnClicksClosure4x1 : (Intent) -> Unit {
	override fun invoke(intent: Intent) {
	}
}
