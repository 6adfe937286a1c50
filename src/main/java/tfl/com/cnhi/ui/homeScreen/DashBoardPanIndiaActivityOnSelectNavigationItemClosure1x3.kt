package tfl.com.cnhi.ui.homeScreen

import android.content.Intent

import kotlin.jvm.internal.Lambda

internal object DashBoardPanIndiaActivityOnSelectNavigationItemClosure1x3 : Lambda<Unit>(1), (Intent) -> Unit {
    override fun invoke(receiver: Intent) {
        receiver.run {
        }
    }

}
