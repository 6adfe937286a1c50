/*
 * Binds redemption orders to list rows and filters them by search text. mList holds the rows
 * currently shown, while tempList holds the full set. ValueFilter always starts from tempList, so
 * each query searches every order rather than the previous result.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseRedemptionOrder

class CaseRedemptionHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{

    var mList: List<CaseRedemptionOrder> = ArrayList()
    var tempList : List<CaseRedemptionOrder> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.list_item_redemption, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(order: CaseRedemptionOrder) {
            itemView.findViewById<TextView>(R.id.tvRedID).text=order.orderId.toString()

            itemView.findViewById<TextView>(R.id.tvValue).text=order.points.toString()

            // Only the part before the first space is shown, so a value of the form "day time"
            // displays just the day. When the date is null or empty, the date view is left as it
            // was.
            if(order.orderedDate != null && order.orderedDate?.isNotEmpty() == true){
                var parts = order.orderedDate?.split(" ")

                itemView.findViewById<TextView>(R.id.tvDate).text = parts?.get(0)
            }

            itemView.findViewById<TextView>(R.id.tvRedType).text=order.paymentMode

            itemView.findViewById<TextView>(R.id.tvStatus).text=order.status
        }
    }

    inner class ValueFilter : Filter() {
        /**
         * Matching is case-insensitive on status or order id. For example, the query "12" keeps an
         * order with id 3120 and drops one with id 45 unless its status contains "12". An empty
         * query returns the whole of tempList.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults=FilterResults()
            if (constraint.length > 0) {
                val filtered = ArrayList<CaseRedemptionOrder>()
                tempList.forEachIndexed { index, element ->
                    if (element.status!!.toLowerCase().contains(constraint.toString().toLowerCase())
                    || element.orderId.toString().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(element)
                    }
                }
                filterResults.count = filtered.size
                filterResults.values = filtered
            } else {
                filterResults.count = tempList.size
                filterResults.values = tempList
            }
            return filterResults
        }

        /**
         * Runs after performFiltering; a result whose values are null leaves the shown list as it
         * is.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                results.values?.let {
                    mList = it as List<CaseRedemptionOrder>
                    notifyDataSetChanged()
                }
            }
        }
    }
}
