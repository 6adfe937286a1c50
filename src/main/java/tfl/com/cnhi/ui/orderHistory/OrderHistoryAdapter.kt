/*
 * RecyclerView adapter that shows one row for each OrderManagement in the given list. It inflates
 * list_order_history with the activity's layout inflater and fills the row's five text views in
 * bindItems. The list is kept as passed in and read by position. Item ids and view types both come
 * straight from the position.
 */
package tfl.com.cnhi.ui.orderHistory

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tfl.com.cnhi.R
import tfl.com.cnhi.model.OrderManagement

class OrderHistoryAdapter(private val mActivity: Activity, private val list: List<OrderManagement>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = mActivity.layoutInflater.inflate(R.layout.list_order_history, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderManagement = list[position]
        (holder as ViewHolder).bindItems(orderManagement)
    }

    /**
     * The id is just the position; for example, the third row gets id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type. onCreateViewHolder therefore runs
     * for each position instead of reusing another row's holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    //holds the views of one order row
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Looks each view up again on every bind. qty, addedOn, status, partDesc and partNo go to
         * the five TextViews in that order.
         */
        fun bindItems(order: OrderManagement) {

            val tv_upi_code = itemView.findViewById<TextView>(R.id.tv_upi_code)
            tv_upi_code.text = order.qty
            val tv_Points = itemView.findViewById<TextView>(R.id.tv_Points)
            tv_Points.text = order.addedOn
            val tv_status = itemView.findViewById<TextView>(R.id.tv_status)
            tv_status.text = order.status
            val tv_part_desc = itemView.findViewById<TextView>(R.id.tv_part_desc)
            tv_part_desc.text = order.partDesc
            val tv_part_no = itemView.findViewById<TextView>(R.id.tv_part_no)
            tv_part_no.text = order.partNo

        }
    }
}
