/*
 * Shows the confirmation screen after an order is placed: the product image and a large styled
 * toast carrying the server's success message. initMessage packs the message and product into the
 * fragment arguments. initPresenter unpacks them, attaches the presenter and builds the UI, so the
 * arguments must be set before it runs. initPresenter and setUI read the fragment's view with !!,
 * so the view must already exist when they are called.
 */
package tfl.com.cnhi.ui.cart.orderPlaced

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.res.ResourcesCompat
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide

import javax.inject.Inject

import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseFragment
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.server.APIService

class OrderPlacedFragment : BaseFragment(), OrderPlacedView {

    @Inject
    internal lateinit var orderPlacedPresenter: OrderPlacedPresenter
    private var successMessage: String? = null
    /**
     * Assigned from the arguments in initPresenter, and setUI reads it, so setUI must run after
     * that assignment.
     */
    lateinit var productDetails: RedeemCnhParts

    override fun showToast(serverErrorMsg: String) {
        Toast.makeText(view!!.context, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_placed
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    companion object {
        /**
         * The bundle keys here must match those read back in initPresenter; a null message leaves
         * successMessage null.
         */
        fun initMessage(message: String?, productDetails: RedeemCnhParts): OrderPlacedFragment {
            val fragment = OrderPlacedFragment()
            fragment.arguments = Bundle().apply {
                putString("SUCCESS_MESSAGE", message)
                putSerializable("PRODUCT_DETAILS", productDetails)
            }
            return fragment
        }
    }

    override fun initPresenter() {
        successMessage = arguments!!.getString("SUCCESS_MESSAGE")
        // The cast throws if PRODUCT_DETAILS is absent or holds another type.
        productDetails = arguments!!.getSerializable("PRODUCT_DETAILS") as RedeemCnhParts
        orderPlacedPresenter.attachView(this)
        orderPlacedPresenter.onCreate()
        setUI()
        view!!.findViewById<Button>(R.id.btnTrackYourOrder).setOnClickListener {

        }
    }


    private fun setUI() {
        // The image URL is the APIService.PART_IMAGE prefix followed by productImage, and no_image
        // shows until the load completes.
        Glide.with(this).load(APIService.PART_IMAGE + productDetails.productImage)
            .placeholder(R.drawable.no_image).into(view!!.findViewById<ImageView>(R.id.ivProductOrderedPhoto))
        showMessage()
    }

    private fun showMessage() {
        val toast = Toast.makeText(context, successMessage, Toast.LENGTH_LONG)
        val view = toast.view
        // A text toast (targetSdk 30+, or this host's Toast) has no view to restyle: show it plain
        if (view == null) { toast.show(); return }
        val backgroundColor = ResourcesCompat.getColor(view.resources, R.color.grey_transparent, null)
        // SRC_IN keeps the background drawable's shape and alpha but paints it in
        // grey_transparent.
        view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
        //Gets the background of the Toast then sets the colour filter
        val text = view.findViewById<TextView>(android.R.id.message)
        text.textSize = 22F
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.WHITE)
        // setPadding takes pixels: 4 on the left and right, 80 on the top and bottom.
        text.setPadding(4, 80, 4, 80)
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0)
        toast.show()
    }
}
