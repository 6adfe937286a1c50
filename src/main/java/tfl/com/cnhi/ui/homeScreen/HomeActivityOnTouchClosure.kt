package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

internal object HomeActivityOnTouchClosure : (Intent) -> Unit {
	override fun invoke(intent: Intent) {
	}
}
