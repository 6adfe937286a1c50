package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

internal class HomeActivityOpenMechanicsClosure(private val type: Int, private val selectedId: String) :
	(Intent) -> Unit {
	override fun invoke(intent: Intent) {
		intent.putExtra("type", type)
		intent.putExtra("selected_user_id", selectedId)
	}

}
