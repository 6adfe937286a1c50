/*
 * RecyclerView adapter that binds each RedemptionHistory record to one row inflated from
 * list_redemption_history. The list is handed in once at construction and never replaced, so fresh
 * data needs a new adapter. Each row shows the order date, finalPoint, points and a status label.
 */
package tfl.com.cnhi.ui.cashRedemptionHistory

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tfl.com.cnhi.R
import tfl.com.cnhi.model.RedemptionHistory

class RedemptionHistoryAdapter(activity: Activity, cashList: List<RedemptionHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mCashList: List<RedemptionHistory> = cashList

    private var mActivity: Activity = activity

    override fun getItemCount(): Int {

        return mCashList.size

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_redemption_history, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val cl = mCashList[position]

        (holder as ViewHolder).bindItems(cl)

    }

    /**
     * Ids equal positions, so they follow the row index rather than the record.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()

    }

    override fun getItemViewType(position: Int): Int {

        return position

    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        /**
         * Order date, finalPoint and points are written to their text views, and the status code
         * is then mapped case-insensitively to a label.
         */
        fun bindItems(redemption: RedemptionHistory) {

            val date: TextView = itemView.findViewById(R.id.tv_added_on_date)
            date.text = redemption.orderDate

            val point: TextView = itemView.findViewById(R.id.tvAccountNumber)
            point.text = redemption.finalPoint.toString()
            val amount: TextView = itemView.findViewById(R.id.tvAmount)
            amount.text = redemption.points

            // Rewrites tvAccountNumber with finalPoint again, falling back to NA only when its
            // text form is empty.
            if (redemption.finalPoint.toString().isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.tvAccountNumber).text = redemption.finalPoint.toString()
            } else {
                itemView.findViewById<TextView>(R.id.tvAccountNumber).text ="NA"
            }

            // Example: a status of "ip" or "P" shows the pending string, "c" shows cancelled and
            // "A" shows approved.
            if (redemption.orderStatus.equals("P",ignoreCase = true) || redemption.orderStatus.equals("IP",ignoreCase = true)) {   // P and IP are both shown as pending
                val status: TextView = itemView.findViewById(R.id.tv_status)
                status.text = mActivity.getString(R.string.pending)
            } else if (redemption.orderStatus.equals("C",ignoreCase = true)){
                itemView.findViewById<TextView>(R.id.tv_status).text = mActivity.getString(R.string.cancelled)
            } else if(redemption.orderStatus.equals("A",ignoreCase = true)){
                itemView.findViewById<TextView>(R.id.tv_status).text = mActivity.getString(R.string.approved)
            }
            else{
                // Any status code other than P, IP, C or A shows the literal NA.
                itemView.findViewById<TextView>(R.id.tv_status).text = "NA"
            }



        }

    }
}
