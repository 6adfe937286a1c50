package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

internal object HomeActivityOnSelectNavigationItemClosure1x4 : (Intent) -> Unit {
	override fun invoke(intent: Intent) {
	}
}
