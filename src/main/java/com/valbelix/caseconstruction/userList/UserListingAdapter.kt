/*
 * Binds CaseUserMaster records to RecyclerView rows and narrows them by a search text. It keeps
 * two lists: getItemCount and onBindViewHolder read mList, and ValueFilter always starts from the
 * full set in tempUserList. ViewHolder fills each row's name, points, address, phone and photo. It
 * sends the phone, WhatsApp and details taps to the UserListingView given to the constructor.
 * ValueFilter works out the matches in performFiltering, then publishResults swaps them into mList
 * and refreshes every row.
 */
package com.valbelix.caseconstruction.userList

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.CircularImageView

class UserListingAdapter(var userListingView: UserListingView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * The rows that are shown; replaced on each filter run and when the search closes.
     */
    var mList: List<CaseUserMaster> = ArrayList()
    /**
     * The full unfiltered list, set by the activity each time data loads.
     */
    var tempUserList: List<CaseUserMaster> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Returns a new ValueFilter on each call; the state it works on lives in this adapter's two
     * lists.
     */
    override fun getFilter(): Filter {
        return ValueFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])
    }

    /**
     * Ids are the row positions, so a given user's id changes when filtering shifts rows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a row's view only for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(user: CaseUserMaster) {
            val view = itemView
            val userName = "Name : " + user.name
            val tvUserName = view.findViewById<TextView>(R.id.tvUserName)
            tvUserName.text = userName

            val totalPoints = user.totalPoints
            // Earned points are shown only when totalPoints is neither null nor empty, else hidden.
            if (!totalPoints.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.tvEarnedPoints).visibility = View.VISIBLE
                val earnedPoint = "Earned Points : ${user.totalPoints}"
                view.findViewById<TextView>(R.id.tvEarnedPoints).text = earnedPoint
            } else
                view.findViewById<TextView>(R.id.tvEarnedPoints).visibility = View.GONE

            val address = AppUtilsModules.concatAddress(user.address1, user.address2)
            // When concatAddress returns an empty string, the row shows NA instead.
            if (address.isEmpty())
                view.findViewById<TextView>(R.id.tvAddress).text =
                    ("Address : NA")
            else
                view.findViewById<TextView>(R.id.tvAddress).text = "Address : $address"

            view.findViewById<TextView>(R.id.tvPhoneNumber).text = user.mobileNo1
            val photo = user.photo
            // The photo is fetched only when it is set; for photo "a1" the URL is API_URL followed
            // by "file/a1/CASE_IMAGES".
            if (!photo.isNullOrEmpty()) {
                val ivProfileImage = view.findViewById<CircularImageView>(R.id.ivProfileImage)
                CaseImageDownloaderTask(ivProfileImage, 0).execute(CaseAPIService.API_URL + "file/" + user.photo + "/CASE_IMAGES")
            }

            // Each tap handler captures the user bound to this row, so the callback gets that
            // user's number or id.
            view.findViewById<ImageView>(R.id.ivPhone).setOnClickListener {
                userListingView.makePhoneCall(user.mobileNo1)
            }
            view.findViewById<ImageView>(R.id.ivWhatsapp).setOnClickListener {
                userListingView.openWhatsapp(user.mobileNo1)
            }
            view.findViewById<LinearLayout>(R.id.llUserDetails).setOnClickListener {
                userListingView.navigateToInvoice(user.id)
            }
        }
    }

    inner class ValueFilter : Filter() {
        /**
         * Starts from the full list every time, so deleting characters widens the result again.
         * Matching is a case-insensitive substring test on name or mobileNo1: query "Ra" becomes
         * "ra" and matches "Rahul", and query "98" matches mobile "9812345678". For a non-empty
         * query, name and mobileNo1 must be non-null, since !! throws otherwise.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val filterList: MutableList<CaseUserMaster?> = ArrayList()
                for (i in tempUserList.indices) {
                    if ((tempUserList[i].name!!.toLowerCase().contains(
                            constraint.toString().toLowerCase()
                        )) || tempUserList[i].mobileNo1!!.toLowerCase()
                            .contains(constraint.toString().toLowerCase())
                    ) {
                        filterList.add(tempUserList[i])
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                // An empty query yields the whole list.
                results.count = tempUserList.size
                results.values = tempUserList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null results leave the list unchanged; otherwise the matches become mList and every
            // row is bound again.
            if (results?.values != null) {
                mList = results.values as List<CaseUserMaster>
                notifyDataSetChanged()
            }
        }
    }
}
