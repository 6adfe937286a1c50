/*
 * Hosts the cart flow. It opens on a cart fragment built from the parts passed in the launching
 * intent, and later screens replace it in the same container. Back and toolbar actions check which
 * fragment is showing; from the order-placed screen they clear the task and return home.
 */
package tfl.com.cnhi.ui.cart

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import javax.inject.Inject
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedFragment
import tfl.com.cnhi.ui.cart.viewCart.ViewCartFragment
import tfl.com.cnhi.ui.homeScreen.HomeActivity

class CartActivity : BaseActivity(), CartView {

    @Inject internal lateinit var cartPresenter : CartPresenter

    override fun getLayoutId(): Int = R.layout.layout_view_cart

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        cartPresenter.attachView(this)
        cartPresenter.onCreate()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The launching intent must carry a RedeemCnhParts under this key; a missing or different
        // extra makes the cast throw.
        val data = intent.getSerializableExtra("SHOW_DETAILS_IN_CART") as RedeemCnhParts
        // A recreated activity (rotation) has its fragment back already
        if (supportFragmentManager.findFragmentById(R.id.container) == null)
            supportFragmentManager.beginTransaction().add(R.id.container, ViewCartFragment.initProductDetails(data), "VIEW_CART_FRAGMENT").commit()
    }

    override fun getContext(): Context {
        return this
    }

    override fun onBackPressed() {
        if(supportFragmentManager.findFragmentById(R.id.container) is OrderPlacedFragment) {
            val intent = Intent(this, HomeActivity::class.java)
            // finishAffinity finishes this activity and those below it with the same affinity
            // before HomeActivity starts, and super.onBackPressed still runs afterwards.
            finishAffinity()
            startActivityForResult(intent, -1, null)
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is ViewCartFragment) {
            onBackPressed()
        } else if (fragment is OrderPlacedFragment) {
            val intent = Intent(this, HomeActivity::class.java)
            finishAffinity()
            startActivityForResult(intent, -1, null)
        }
        return super.onOptionsItemSelected(item)
    }
}
