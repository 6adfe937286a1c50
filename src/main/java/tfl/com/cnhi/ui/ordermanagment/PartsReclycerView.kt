/*
 * Adapter over the pending order entries, with one row per entry showing part number, description
 * and quantity. Delete and edit both remove the entry from mOrderList, then report the new size
 * through setOrdersNumber so the view's count stays in step. Edit first passes the entry back to
 * the view before it is dropped from the list.
 */
package tfl.com.cnhi.ui.ordermanagment

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.list_item_order_managment.view.*
import tfl.com.cnhi.R
import tfl.com.cnhi.model.OrderManagement

class PartsReclycerView(private val mActivity: Activity, ordersList: ArrayList<OrderManagement>, view: OrderManagementView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's own ArrayList, not a copy, so each removal here also changes the list the
     * caller holds.
     */
    private var mOrderList: ArrayList<OrderManagement> = ordersList
    var orderView: OrderManagementView = view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_item_order_managment, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = mOrderList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orders = mOrderList[position]

        // The bound position goes stale once earlier rows are removed, so use the holder's current one
        holder.itemView.iv_delete_order.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to a row, for example while it is
            // being removed, so a second tap is ignored instead of removing another row.
            if (currentPosition != RecyclerView.NO_POSITION) {
                mOrderList.removeAt(currentPosition)
                notifyItemRemoved(currentPosition)
                orderView.setOrdersNumber(mOrderList.size)
            }
        }

        holder.itemView.iv_edit_order.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                // Passes the entry captured when the row was bound, and only then removes the row
                // at its current position.
                orderView.editOrder(orders)
                mOrderList.removeAt(currentPosition)
                notifyItemRemoved(currentPosition)
                orderView.setOrdersNumber(mOrderList.size)
            }
        }

        (holder as ViewHolder).bindItems(orders)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bindItems(orders: OrderManagement) {
            itemView.tv_part_no.text = orders.partNo
            itemView.tv_part_desc.text = orders.partDesc
            itemView.tv_quantity.text = orders.qty
        }

    }

}
