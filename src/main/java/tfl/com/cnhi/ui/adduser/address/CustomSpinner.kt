/*
 * Adapts an array of loosely typed master records for a spinner or dropdown. It finds each row's
 * label by turning the record into JSON with Gson and reading it back as the model class that the
 * type string selects. getView and getDropDownView share this lookup, and only the dropdown row
 * for PART_MASTER can add the part description. The filter narrows items by pin-code substring,
 * always starting from the array given at construction, and writes the result into values, which
 * the count, item and view methods all read.
 */
package tfl.com.cnhi.ui.adduser.address

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.gson.Gson

import tfl.com.cnhi.model.CityMaster
import tfl.com.cnhi.model.DistrictMaster
import tfl.com.cnhi.model.FilterMaster
import tfl.com.cnhi.model.PartMaster
import tfl.com.cnhi.model.PincodeMaster
import tfl.com.cnhi.model.PostOfficeMaster
import tfl.com.cnhi.model.StateMaster
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.model.VillageMaster

/**
 * type is matched case-insensitively, and a string that none of the when branches lists leaves the
 * row text as the base adapter set it.
 */
class CustomSpinner(context: Activity, resource: Int, private var values: Array<Any>, private var type: String) : ArrayAdapter<Any>(context, resource, values),
    Filterable {

    /**
     * Keeps the construction array so each filter pass searches the full set rather than the
     * narrowed values, letting a shorter constraint widen the list again.
     */
    private var tempValues = values

    /**
     * Count, item and id all follow the current values, so after filtering, positions index into
     * the filtered subset.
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

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast needs the row layout's root view to be a TextView.
        val view = super.getView(position, convertView, parent) as TextView

        val item: Any = values[position]
        // Writing the item out and parsing it back lets any object whose JSON field names match,
        // such as a map, be read as the chosen model.
        val json = Gson().toJson(item)
        when {
            type.equals("STATE", true) -> {
                view.text = Gson().fromJson(json, StateMaster::class.java).name
            }
            type.equals("DISTRICT", true) -> {
                view.text = Gson().fromJson(json, DistrictMaster::class.java).districtName
            }
            type.equals("CITY", true) -> {
                view.text = Gson().fromJson(json, CityMaster::class.java).name
            }
            type.equals("VILLAGE", true) -> {
                view.text = Gson().fromJson(json, VillageMaster::class.java).name
            }
            type.equals("PINCODE", true) -> {
                view.text = Gson().fromJson(json, PincodeMaster::class.java).pinCode
            }
            type.equals("POST_OFFICE", true) -> {
                view.text = Gson().fromJson(json, PostOfficeMaster::class.java).name
            }
            type.equals("PART_MASTER", true) -> {
                view.text = Gson().fromJson(json, PartMaster::class.java).partNo
            }
            type.equals("ZONE", true) -> {
                view.text = Gson().fromJson(json, UserMaster::class.java).name
            }
            type.equals("RPM", true) -> {
                view.text = Gson().fromJson(json, FilterMaster::class.java).name
            }
            type.equals("STOCKIEST", true) -> {
                view.text = Gson().fromJson(json, FilterMaster::class.java).name
            }
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView

        val item: Any = values[position]
        val json = Gson().toJson(item)
        when {
            type.equals("STATE", true) -> {
                view.text = Gson().fromJson(json, StateMaster::class.java).name
            }
            type.equals("DISTRICT", true) -> {
                view.text = Gson().fromJson(json, DistrictMaster::class.java).districtName
            }
            type.equals("CITY", true) -> {
                view.text = Gson().fromJson(json, CityMaster::class.java).name
            }
            type.equals("VILLAGE", true) -> {
                view.text = Gson().fromJson(json, VillageMaster::class.java).name
            }
            type.equals("PINCODE", true) -> {
                view.text = Gson().fromJson(json, PincodeMaster::class.java).pinCode
            }
            type.equals("POST_OFFICE", true) -> {
                view.text = Gson().fromJson(json, PostOfficeMaster::class.java).name
            }
            type.equals("ZONE", true) -> {
                view.text = Gson().fromJson(json, FilterMaster::class.java).name
            }
            type.equals("RPM", true) -> {
                view.text = Gson().fromJson(json, FilterMaster::class.java).name
            }
            type.equals("STOCKIEST", true) -> {
                view.text = Gson().fromJson(json, FilterMaster::class.java).name
            }
            type.equals("PART_MASTER", true) -> {
                // With a description, the dropdown row shows the part number on one line and the
                // description below it; with a null or empty description, only the number.
                val master = Gson().fromJson(json, PartMaster::class.java)
                val partDesc = master.partDesc
                if (partDesc.isNullOrEmpty()){
                    view.text = master.partNo
                }else {
                    view.text = master.partNo + "\n" + partDesc
                }
            }
        }
        return view
    }

    /**
     * A new filter is created on each call; it holds no state beyond the adapter's two arrays.
     */
    override fun getFilter(): Filter {
        return ValueFilter()
    }

    inner class ValueFilter : Filter() {
        /**
         * Every item is read as a PincodeMaster whatever the adapter type, so matching uses only
         * the pin-code field, and an item with no pin code throws at the !! below.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val filterList: ArrayList<Any> = ArrayList()
                for (i in tempValues.indices) {
                    val json = Gson().toJson(tempValues[i])
                    when (val master = Gson().fromJson(json, PincodeMaster::class.java)) {
                        is PincodeMaster -> {
                            val content = master.pinCode!!
                            // A plain substring test: constraint "001" keeps both 560001 and
                            // 110001 but not 560010.
                            if (content.contains(constraint.toString())) {
                                // The parsed copy goes into the result, not the original object.
                                filterList.add(master)
                            }
                        }
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                // An empty constraint hands back the construction array itself, which restores the
                // full list.
                results.count = tempValues.size
                results.values = tempValues
            }
            return results
        }

        /**
         * Handle the results.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values != null) {
                // An empty constraint yields the full array instead of a list
                val filtered = results.values
                // A list is turned back into an array so values keeps its Array type for the other
                // methods.
                values = if (filtered is ArrayList<*>) filtered.toTypedArray() else filtered as Array<Any>
                // Tells the view to re-query count and rows from the new values.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the items currently shown, which after filtering are only the matching subset.
     */
    fun getItems(): Array<Any>? {
        return values
    }
}
