/*
 * Shows redeemable parts in a RecyclerView, one row per item of mList, and lets the user set each
 * row's quantity before redeeming it. Row actions go back through the PartsListView passed in:
 * toasts for an invalid quantity and navigateToCart on redeem. The filter searches tempList and
 * replaces mList with its result, then redraws every row.
 */
package tfl.com.cnhi.ui.partsList

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import java.util.Locale

import tfl.com.cnhi.R
import tfl.com.cnhi.model.RedeemCnhParts
import tfl.com.cnhi.server.APIService

class PartsListAdapter(view: PartsListView, cnhParts: List<RedeemCnhParts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Rows currently shown; each filter result replaces it, so the row count and binding follow
     * the latest filter.
     */
    var mList = cnhParts
    /**
     * The list the filter searches. It starts empty, so every query, even an empty one, yields no
     * rows until it holds the full parts list.
     */
    var tempList: List<RedeemCnhParts> = java.util.ArrayList()
    private var mView = view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_product_parts, parent, false))

        return viewHolder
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
     * Each position gets its own view type, so a holder is reused only for the same row position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindItems(cnhParts: RedeemCnhParts) {

            // The points value is shown above the localized points label, e.g. 250 becomes "250",
            // a newline, then the label.
            val total = cnhParts.productPoints.toString().trim { it <= ' ' }
            itemView.findViewById<TextView>(R.id.tvPoints).text = total + "\n" + itemView.context.getString(R.string.points)


            val imageURL = cnhParts.productImage

            Glide.with(itemView).load(APIService.PART_IMAGE + imageURL).placeholder(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.ivProductImage))

            itemView.findViewById<TextView>(R.id.tvProductName).text = cnhParts.productName

            // A null quantity starts at 1. This local copy is shared by the three click listeners
            // below and is written back to the item on every change.
            var quantity = cnhParts.quantity ?: 1
            itemView.findViewById<TextView>(R.id.tvQuantity).text = quantity.toString().trim { it <= ' ' }

            itemView.findViewById<TextView>(R.id.tvDecreaseQuantity).setOnClickListener {
                // The quantity never drops below 1; at 1 the click only shows a toast.
                if (quantity > 1) {
                    quantity--
                    cnhParts.quantity = quantity
                    itemView.findViewById<TextView>(R.id.tvQuantity).text = quantity.toString().trim { it <= ' ' }
                } else {
                    mView.showToast(itemView.context.getString(R.string.quantity_minimum_one))
                }
            }

            itemView.findViewById<TextView>(R.id.tvIncreaseQuantity).setOnClickListener {
                // No upper limit is checked here.
                quantity++
                cnhParts.quantity = quantity
                itemView.findViewById<TextView>(R.id.tvQuantity).text = quantity.toString().trim { it <= ' ' }
            }

            itemView.findViewById<Button>(R.id.btnRedeem).setOnClickListener {
                // Writes the current count back before handing the item to the cart screen.
                cnhParts.quantity = quantity
                mView.navigateToCart(cnhParts)
            }
        }
    }

    inner class ValueFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()

            if (constraint.isNotEmpty()) {
                val filterList = java.util.ArrayList<RedeemCnhParts>()

                for (part in tempList) {

                    // Case-insensitive substring match on name or code with English lowercasing,
                    // e.g. the query "FIL" matches the name "Oil filter". Both fields must be
                    // non-null.
                    if (part.productName!!.toLowerCase(Locale.ENGLISH).contains(constraint.toString().toLowerCase(Locale.ENGLISH)) ||
                            part.productCode!!.toLowerCase(Locale.ENGLISH).contains(constraint.toString().toLowerCase(Locale.ENGLISH))) {
                        filterList.add(part)
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                // An empty query returns all of tempList unfiltered.
                results.count = tempList.size
                results.values = tempList
            }
            return results

        }

        /**
         * Filter delivers this on the main thread; a non-null result replaces mList and every row
         * is redrawn.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                if (results.values != null) {
                    @Suppress("UNCHECKED_CAST")
                    mList = results.values as List<RedeemCnhParts>
                    notifyDataSetChanged()
                }
            }
        }
    }
}
