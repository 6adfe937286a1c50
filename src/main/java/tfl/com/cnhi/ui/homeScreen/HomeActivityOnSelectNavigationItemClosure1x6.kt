package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

internal object HomeActivityOnSelectNavigationItemClosure1x6 : (Intent) -> Unit {
	override fun invoke(intent: Intent) {
		intent.putExtra("mode", 0)
	}
}
