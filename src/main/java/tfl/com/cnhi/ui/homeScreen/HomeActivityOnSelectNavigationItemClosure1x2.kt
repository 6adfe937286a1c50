package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

internal object HomeActivityOnSelectNavigationItemClosure1x2 : (Intent) -> Unit {
	override fun invoke(intent: Intent) {
	}
}
