/*
 * Shows the cart summary for one product, with its name, quantity and total points, and places the
 * order when the button is pressed. initProductDetails stores the product in the arguments.
 * initPresenter restores it, attaches the presenter, computes the total and fills the text views.
 * The button hands the product to ViewCartPresenter.doRedemption, which calls back through the
 * ViewCartView methods here. On success it ends in showOrderPlacedSuccessfully, which swaps in
 * OrderPlacedFragment.
 */
package tfl.com.cnhi.ui.cart.viewCart

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseFragment
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedFragment

class ViewCartFragment : BaseFragment(), ViewCartView {

    @Inject
    internal lateinit var viewCartPresenter: ViewCartPresenter
    /**
     * Null when the product has no productPoints.
     */
    private var totalAmount: Long? = null
    private lateinit var redeemProduct: RedeemCnhParts

    override fun showProgress() {
        CnhiApplication.showDialog(view!!.context, getString(R.string.please_wait_loading))
    }

    override fun stopProgress() {
        CnhiApplication.stopDialog()
    }

    override fun showToast(serverErrorMsg: String) {
        Toast.makeText(view!!.context, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(view!!.context, errorRes, Toast.LENGTH_LONG).show()
    }

    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_cart
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    companion object {
        fun initProductDetails(productDetails: RedeemCnhParts): ViewCartFragment {
            val fragment = ViewCartFragment()
            fragment.arguments = Bundle().apply { putSerializable("PRODUCT_DETAILS", productDetails) }
            return fragment
        }
    }

    override fun initPresenter() {
        redeemProduct = arguments!!.getSerializable("PRODUCT_DETAILS") as RedeemCnhParts
        viewCartPresenter.attachView(this)
        viewCartPresenter.onCreate()
        // The total must be computed before setUI, which prints totalAmount.
        evaluateTotalAmount()
        setUI()
        view!!.findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener {
            // Each click starts its own placeOrder request.
            viewCartPresenter.doRedemption(redeemProduct)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun evaluateTotalAmount() {
        // Example: productPoints 250 and quantity 3 give 750. If productPoints is null the result
        // is null and quantity is never read; otherwise a null quantity throws.
        totalAmount = redeemProduct.productPoints?.times(redeemProduct.quantity!!)
    }

    private fun setUI() {
        view!!.findViewById<TextView>(R.id.tvPartName).apply {
            text = redeemProduct.productName
        }
        view!!.findViewById<TextView>(R.id.tvQuantity).apply {
            text = redeemProduct.quantity.toString().trim()
        }
        view!!.findViewById<TextView>(R.id.tvTotalAmount).apply {
            text = totalAmount.toString().trim()
        }
    }

    override fun showOrderPlacedSuccessfully(successMessage: String?, productDetails: RedeemCnhParts) {
        // context is the hosting activity. When the fragment is detached it is null, and the safe
        // calls skip the transaction. commit schedules the replacement of R.id.container rather
        // than running it at once.
        val fm = context?.supportFragmentManager
        fm?.beginTransaction()?.replace(R.id.container, OrderPlacedFragment.initMessage(successMessage, productDetails), "ORDER_PLACED_FRAGMENT")?.commit()
    }
}
