/*
 * Binds each TransactionHistory item to one row of the coupon list, inflated from
 * list_coupon_history. Each row shows the coupon, its points and the part of createdOn before the
 * first space. Every position reports its own view type and uses its position as its item id.
 */
package tfl.com.cnhi.ui.couponHistory

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tfl.com.cnhi.R
import tfl.com.cnhi.model.TransactionHistory

class TransactionAdapter(private val mActivity: Activity, private val mCouponList: List<TransactionHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_coupon_history, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mCouponList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws if position is outside the list, but RecyclerView only asks for positions below
        // getItemCount.
        val item = mCouponList[position]
        (holder as ViewHolder).bindItems(item)


    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(transaction: TransactionHistory) {

            itemView.findViewById<TextView>(R.id.tv_upi_code).text = transaction.coupon
            itemView.findViewById<TextView>(R.id.tv_Points).text = transaction.points.toString()
            // Keep only the date part of the "date time" timestamp
            val endDate = transaction.createdOn!!.split(" ")
            itemView.findViewById<TextView>(R.id.tv_date).text = endDate[0]
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row a separate view type, so holders are not reused
     * across rows, though onCreateViewHolder inflates the same layout for all of them.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
