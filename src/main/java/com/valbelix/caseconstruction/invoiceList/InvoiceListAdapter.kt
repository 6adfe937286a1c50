/*
 * Shows invoices in a RecyclerView and narrows them by a typed search. Each row binds one Invoice
 * into the list_item_invoice layout. It shows reject remarks for rejected invoices and, for dealer
 * users, a tap that hands the invoice back to InvoiceListView. The filter rebuilds mList from
 * tempList, so tempList holds the full set and mList holds what is on screen.
 */
package com.valbelix.caseconstruction.invoiceList

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants

import kotlinx.android.synthetic.main.list_item_invoice.view.*

class InvoiceListAdapter(private var invoiceListView: InvoiceListView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    // Rows currently shown; item count and binding both read it, and publishResults replaces it
    // after each filter pass.
    var mList: List<Invoice> = ArrayList()
    // Full list that every filter pass starts from, so searching only sees invoices placed here.
    var tempList: List<Invoice> = ArrayList()
    // Read once when the adapter is built; a cached login user must already exist or the !!
    // throws.
    var loginUser: CaseLoginDetails = CacheUtils.getLoginUser()!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.list_item_invoice, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(invoice: Invoice) {
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tvCompanyDate, invoice.companyName)
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_vehicle_number, invoice.vehicleNumber)
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_no, invoice.invoiceNumber)
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_mobile_no, invoice.strMobileNo)
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_dlr_name, invoice.strName)
            // Only the date part of the invoice timestamp is shown
            val arr = invoice.invoiceDate!!.split(" ")
            // invoiceDate must be non-null; the text before the first space is shown, and a value
            // with no space is shown whole.
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_date, arr[0])
            AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_value, invoice.points.toString())

            // Only status "R" reveals the remarks row; other statuses hide it.
            if (invoice.status.equals("R")) {
                itemView.llRejectRemarks.visibility = View.VISIBLE
                AppUtilsModules.checkNullAndSetTextAndSetVisible(itemView.tv_reject_remarks, invoice.remarks)
            } else
                itemView.llRejectRemarks.visibility = View.GONE

            // Only dealer users get the view marker and a tappable row; for others the row has no
            // click handler.
            if (loginUser.userType == CaseConstants.USER_TYPE_DLR) {
                itemView.tv_view.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    invoiceListView.openInvoiceDetails(invoice)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    inner class ValueFilter : Filter() {
        //Invoked in a worker thread to filter the data according to the constraint.
        @SuppressWarnings("unchecked")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Reads the full list, so each search runs over all invoices rather than over the
            // previous result.
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val filteredInvoices = ArrayList<Invoice>()
                for (invoice in tempList) {
                    // Null company, dealer name and mobile fields are blanked on the Invoice
                    // itself so they can be lowercased below; invoiceNumber and vehicleNumber must
                    // already be non-null.
                    if (invoice.companyName == null)
                        invoice.companyName = ""
                    if (invoice.strName == null)
                        invoice.strName = ""
                    if (invoice.strMobileNo == null)
                        invoice.strMobileNo = ""
                    // Case-insensitive substring match on any of five fields; for example, typing
                    // "ab" keeps an invoice numbered "INV-AB1".
                    if (invoice.invoiceNumber!!.toLowerCase().contains(constraint.toString().toLowerCase())
                            || invoice.vehicleNumber!!.toLowerCase().contains(constraint.toString().toLowerCase())
                            || invoice.strName!!.toLowerCase().contains(constraint.toString().toLowerCase())
                            || invoice.strMobileNo!!.toLowerCase().contains(constraint.toString().toLowerCase())
                            || invoice.companyName!!.toLowerCase().contains(constraint.toString().toLowerCase())
                    ) {
                        filteredInvoices.add(invoice)
                    }
                }

                results.count = filteredInvoices.size
                results.values = filteredInvoices
            } else {
                // An empty query yields the full list.
                results.count = tempList.size
                results.values = tempList
            }
            return results
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.values != null) {
                // Replaces the shown list on the UI thread and redraws every row.
                mList = results.values as List<Invoice>
                notifyDataSetChanged()
            }
        }
    }
}
