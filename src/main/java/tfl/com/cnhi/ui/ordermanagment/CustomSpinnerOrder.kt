/*
 * Adapts an array of part records for a spinner and filters it by part-number prefix. Each item is
 * turned into a PartMaster by a Gson round trip, so any object whose JSON fields match can be
 * listed. The full list is kept in tempValues, while values holds what is shown. The filter
 * narrows values, refreshes the adapter and hands the matches to the OrderManagementView, which
 * also shows and hides a wait dialog around the search.
 */
package tfl.com.cnhi.ui.ordermanagment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.gson.Gson

import tfl.com.cnhi.model.PartMaster

class CustomSpinnerOrder(
        context: Activity,
        resource: Int,
        private var values: Array<Any>,
        private val type: String,
        private var view: OrderManagementView
) : ArrayAdapter<Any>(context, resource, values), Filterable {
    /**
     * Holds the unfiltered array given at construction and is never reassigned, so each filter
     * pass can start from the complete list.
     */
    private var tempValues: Array<Any>

    init {
        tempValues = values
    }

    /**
     * Count and item are read from values rather than the base adapter's array, so a published
     * filter result changes what the spinner lists.
     */
    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): Any? {
        return values[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inside this method, view is the row TextView, not the OrderManagementView field. For type
     * PART_MASTER the closed spinner shows only the part number; any other type keeps the text the
     * base adapter set.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val objectProfile = values[position]
        val jsonProfile: String = Gson().toJson(objectProfile)
        if (type.equals("PART_MASTER", ignoreCase = true)) {
            val profile = Gson().fromJson(jsonProfile, PartMaster::class.java)
            val partNo = profile.partNo
            view.text = partNo
        }
        return view
    }

    /**
     * The open list shows two lines for PART_MASTER items, the part number and then its
     * description.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        val objectProfile = values[position]
        val jsonProfile: String = Gson().toJson(objectProfile)
        if (type.equals("PART_MASTER", ignoreCase = true)) {
            val profile = Gson().fromJson(jsonProfile, PartMaster::class.java)
            val partNo = profile.partNo
            val partName = profile.partDesc
            view.text = "$partNo" + "\n" + partName
        }
        return view
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    // Our Own Custom Filter Class
    inner class ValueFilter : Filter() {
        /**
         * Runs on the Filter's worker thread, which is why the view's dialog methods post to the
         * UI thread. Reading tempValues makes each search cover the whole list rather than the
         * last result; values itself is only set in publishResults. With four or more characters,
         * parts whose number starts with the text (ignoring case) are kept, so 'ab12' keeps
         * 'AB1234' but not 'XAB12'. Shorter text returns every item.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.length >= 4) {
                view.showdilogs()
                val filterList = ArrayList<Any>()
                for (i in tempValues.indices) {
                    val objectData = tempValues[i]
                    val profileMessage = Gson().toJson(objectData)
                    val profile = Gson().fromJson(profileMessage, PartMaster::class.java)
                    if (profile is PartMaster) {
                        val partNo = profile.partNo
                        if (partNo!!.startsWith(constraint.toString(), ignoreCase = true)) {
                            filterList.add(profile)
                        }
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                results.count = tempValues.size
                results.values = ArrayList(tempValues.asList())
            }
            return results
        }

        /**
         * Runs on the UI thread. The dialog is stopped and the adapter refreshed only when results
         * carry values, and then the matches go to sendResults.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values != null) {
                view.stopDialogs()
                val modifiedResults = results.values as ArrayList<Any>
                values = modifiedResults.toTypedArray<Any>()
                notifyDataSetChanged()
                view.sendResults(modifiedResults)
            }
        }
    }
}
