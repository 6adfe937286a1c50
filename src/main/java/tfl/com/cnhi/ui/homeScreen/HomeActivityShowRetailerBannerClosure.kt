package tfl.com.cnhi.ui.homeScreen

import android.app.AlertDialog
import android.view.View

internal class HomeActivityShowRetailerBannerClosure(private val banner: AlertDialog) :
	View.OnClickListener {

	override fun onClick(v: View?) {
		banner.cancel()
	}

}
