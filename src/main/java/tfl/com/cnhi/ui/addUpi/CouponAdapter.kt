/*
 * Shows each verified CouponTransaction as one row with its code, status and bonus points. The
 * list passed in is displayed as given. Rows are inflated from list_coupon_data and filled by
 * ViewHolder.bindItems.
 */
package tfl.com.cnhi.ui.addUpi

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tfl.com.cnhi.R
import tfl.com.cnhi.model.CouponTransaction

class CouponAdapter(private var mActivity: Activity, private val mbody: ArrayList<CouponTransaction>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(mActivity.layoutInflater.inflate(R.layout.list_coupon_data, parent, false))
    }

    override fun getItemCount(): Int {
        return mbody.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponData = mbody[position]
        (holder as ViewHolder).bindItems(couponData)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the position as the view type; onCreateViewHolder ignores the type and inflates the
     * same layout every time.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(coupon: CouponTransaction) {
            (itemView.findViewById(R.id.tv_coupon) as TextView).text = coupon.coupon
            val errorMsg = coupon.errorMsg
            val couponPoint = coupon.couponPoints
            // A missing or empty errorMsg means success, so the row shows the redeemed label
            // followed by couponPoints; for example, 50 points gives the label then 50. Otherwise
            // the error text takes that place.
            if (errorMsg == null || errorMsg.isEmpty()) {
                (itemView.findViewById(R.id.tv_valid) as TextView).text = mActivity.getString(R.string.redeemed) + couponPoint
            } else {
                (itemView.findViewById(R.id.tv_valid) as TextView).text = coupon.errorMsg
            }
            (itemView.findViewById(R.id.tv_bonus_points) as TextView).text = coupon.promotionPoints
        }
    }
}
