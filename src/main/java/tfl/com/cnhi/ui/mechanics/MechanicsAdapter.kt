/*
 * Shows a searchable list of users as cards in a RecyclerView, each card offering call, WhatsApp
 * and map actions. The adapter keeps two lists: the list passed to the constructor, which serves
 * as the unfiltered source, and the displayed list, which sets the row count and supplies each
 * bound row. Search text goes through ValueFilter, which matches against the source list; its
 * result is passed to publishResults, which swaps in the displayed list and redraws. ViewHolder
 * fills one row from a user and attaches that row's click actions.
 */
package tfl.com.cnhi.ui.mechanics

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tfl.com.cnhi.R
import tfl.com.cnhi.model.UserMaster
import tfl.com.cnhi.server.APIService
import tfl.com.cnhi.utils.AppUtils

class MechanicsAdapter(activity: Activity, userList: List<UserMaster>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var mActivity: Activity = activity
    private var mUsersList: List<UserMaster> = userList
    /**
     * Unfiltered source list, assigned once in init and never changed afterwards, so every filter
     * pass starts from the constructor's list.
     */
    private var tempUserList: List<UserMaster>

    init {
        this.tempUserList = userList
    }

    fun getTempUserList(): List<UserMaster> {
        return tempUserList
    }

    /**
     * Changes only the displayed list, not the filter's source, and does not itself trigger a
     * redraw.
     */
    fun setUsersList(usersList: List<UserMaster>) {
        mUsersList = usersList
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is only ever
     * rebound at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_user, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mUsersList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val master = mUsersList[position]
        (holder as ViewHolder).bindItems(master)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(user: UserMaster) {
            var tvNameL = itemView.findViewById(R.id.tvName) as TextView
            AppUtils.checkNullAndSetText(tvNameL, user.name, "NA")

            var tvMobileNumL = itemView.findViewById(R.id.tvMobileNum) as TextView
            AppUtils.checkNullAndSetText(tvMobileNumL, user.mobileNo1, "NA")

            var tvAddressL = itemView.findViewById(R.id.tv_address) as TextView
            // Unlike the other fields, the address passes the state name as its fallback argument,
            // and "NA" only when that is missing too.
            AppUtils.checkNullAndSetText(tvAddressL, user.geoAddress, user.stateName ?: "NA")

            var tvCompanyNameL = itemView.findViewById(R.id.tv_company_name) as TextView
            AppUtils.checkNullAndSetText(tvCompanyNameL, user.companyName, "NA")

            // The location icon is visible only when both coordinates are present; a missing
            // latitude or longitude hides it.
            if (user.latitude != null && user.longitude != null){
                val ivLocation = itemView.findViewById(R.id.img_location) as ImageView
                ivLocation.visibility = View.VISIBLE
            }else{
                val ivLocation = itemView.findViewById(R.id.img_location) as ImageView
                ivLocation.visibility = View.GONE
            }

            // Only a positive balance is printed as is; null, 0 or -5 all display "Balance Points:
            // 0".
            if (user.balance != null && user.balance>0){
                val tvPoints = itemView.findViewById(R.id.tv_points) as TextView
                tvPoints.setText("Balance Points: "+ user.balance)
            }else{
                val tvPoints = itemView.findViewById(R.id.tv_points) as TextView
                tvPoints.setText("Balance Points: 0")
            }

            val photo = user.photo
            // The image URL is the profile image base path with the photo file name appended, and
            // the people drawable shows until it loads; an empty or null photo shows that drawable.
            if (photo != null && photo.isNotEmpty()) {
                mActivity.runOnUiThread {
                    Glide.with(itemView)
                            .load(APIService.PROFILE_IMAGE+user.photo)
                            .placeholder(R.drawable.people)
                            .into(itemView.findViewById(R.id.ivProfile) as CircleImageView)
                }
            } else {
                Glide.with(itemView).load(R.drawable.people)
                        .into(itemView.findViewById(R.id.ivProfile) as CircleImageView)
            }

            val tvNumber = itemView.findViewById(R.id.tvMobileNum) as TextView
            tvNumber.setOnClickListener {
                AppUtils.doPhoneCall(itemView.context, user.mobileNo1)
            }

            val ivWhatsapp = itemView.findViewById(R.id.iv_whatsapp) as ImageView
            ivWhatsapp.setOnClickListener {
                AppUtils.openWhatsapp(mActivity)
            }

            val ivLocation = itemView.findViewById(R.id.img_location) as ImageView
            // Coordinates are read when the icon is tapped, and the icon is visible only when both
            // are non-null.
            ivLocation.setOnClickListener {
                AppUtils.openMaps(mActivity, user.latitude!!, user.longitude!!, user.name)
            }
        }
    }

    /**
     * Ids equal positions, so they identify row slots rather than particular users.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    inner class ValueFilter : Filter() {
        //Invoked in a worker thread to filter the data according to the constraint.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            // Reading the source list makes each search independent of the previous one, so
            // deleting characters widens the results again; publishResults sets the shown list.
            if (constraint.isNotEmpty()) {
                var filterList:ArrayList<UserMaster> = ArrayList<UserMaster>()
                for (i in 0..tempUserList.size - 1) {
                    // Names match case-insensitively and numbers as plain substrings: "ra" matches
                    // "Ravi", and "987" matches "9876543210".
                    if (tempUserList[i].name?.toUpperCase()?.contains(constraint.toString().toUpperCase()) == true ||
                            tempUserList[i].mobileNo1?.contains(constraint.toString()) == true) {
                        filterList.add(tempUserList[i])
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                results.count = tempUserList.size
                results.values = tempUserList
            }
            return results
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // When no values come back, the displayed list is kept, but notifyDataSetChanged still
            // redraws it.
            if (results?.values != null) {
                mUsersList = results.values as ArrayList<UserMaster>
            }
            notifyDataSetChanged()
        }
    }

}
