/*
 * Adapts a spinner to label each item with a state name or a district name, chosen by the type
 * string. Each item is serialized with Gson and parsed back into the model class, so the closed
 * view and the drop-down rows show the same field.
 */
package com.valbelix.caseconstruction.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.gson.Gson
import com.valbelix.caseconstruction.model.CaseDistrictMaster
import com.valbelix.caseconstruction.model.CaseStateMaster

class CaseCustomSpinner(context: Context, resource: Int, values: Array<Any>?, type: String) : ArrayAdapter<Any>(context, resource, values) {
    private var type: String = type
    /**
     * A null array fails here at construction, so callers must always pass one.
     */
    private var values: Array<Any> = values!!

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
        val label = super.getView(position, convertView, parent) as TextView
        // The JSON round trip lets an item that is not already the model, such as a map with
        // matching keys, still be read as one.
        val json = Gson().toJson(values[position])
        // The match ignores case, so "state" also works. For any other type, the label keeps the
        // text ArrayAdapter already set from the item's toString.
        if (type.equals(CaseConstants.STATE, true)) {
            val stateMaster = Gson().fromJson(json, CaseStateMaster::class.java)
            label.text = stateMaster.name
        } else if (type.equals(CaseConstants.DISTRICT, true)) {
            val districtMaster = Gson().fromJson(json, CaseDistrictMaster::class.java)
            label.text = districtMaster.districtName
        }


        return label
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        val label = super.getDropDownView(position, convertView, parent) as TextView
        val json = Gson().toJson(values[position])
        if (type.equals(CaseConstants.STATE, true)) {
            val stateMaster = Gson().fromJson(json, CaseStateMaster::class.java)
            label.text = stateMaster.name
        } else if (type.equals(CaseConstants.DISTRICT, true)) {
            val districtMaster = Gson().fromJson(json, CaseDistrictMaster::class.java)
            label.text = districtMaster.districtName
        }

        return label
    }
}
