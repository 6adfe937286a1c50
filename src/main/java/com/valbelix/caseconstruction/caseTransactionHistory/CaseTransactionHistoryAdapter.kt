/*
 * Shows invoices in a RecyclerView and narrows them by invoice number through Android's Filter.
 * mList holds the rows on screen, and tempList holds the full list that every filter pass starts
 * from, so tempList must be filled before filtering. performFiltering builds the matching subset
 * on the filter's worker thread. publishResults then swaps that subset into mList and redraws the
 * rows.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.Invoice

class CaseTransactionHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() , Filterable{

    /**
     * Rows currently displayed; every filter result replaces this list.
     */
    var mList: List<Invoice> = ArrayList<Invoice>()
    /**
     * Unfiltered source list; each pass restarts from it, so deleting query characters widens the
     * results again.
     */
    var tempList: List<Invoice> = ArrayList<Invoice>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_transaction, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(invoice: Invoice) {
            itemView.findViewById<TextView>(R.id.tvCoupon).text = invoice.invoiceNumber
            itemView.findViewById<TextView>(R.id.tvPoints).text = invoice.points.toString()
            // An empty date skips the split and leaves tvDate unchanged.
            if (invoice.invoiceDate!!.length > 0) {
                // Only the date part before the first space is shown
                val date = invoice.invoiceDate!!.split(" ")
                itemView.findViewById<TextView>(R.id.tvDate).text = date[0]
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getFilter(): Filter {

        return ValueFilter()
    }

    inner class ValueFilter : Filter(){

        override fun performFiltering(constraint: CharSequence): FilterResults {

            var results = FilterResults()

            // An empty query returns the whole source list.
            if(constraint.length > 0){

                val filterList = ArrayList<Invoice>()

                for (item in tempList){
                    // Case-insensitive substring match: query "a12" keeps invoice "INV-A123" but
                    // drops "INV-B12".
                    if(item.invoiceNumber!!.toLowerCase().contains(constraint.toString().toLowerCase())){
                        filterList.add(item)
                    }
                }

                results.count = filterList.size
                results.values = filterList
            } else{
                results.count = tempList.size
                results.values = tempList
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

            // Only non-null results replace the list, and notifyDataSetChanged redraws every row
            // because the change is not itemized.
            if (results != null && results.values != null) {
                mList = results.values as List<Invoice>
                notifyDataSetChanged()
            }


        }

    }
}
