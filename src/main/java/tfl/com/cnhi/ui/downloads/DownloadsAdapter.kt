/*
 * Shows each Library as a row with its category and file name, and forwards taps on the file name
 * to DownloadView.onClickView. Certain files are hidden according to the logged-in user's type.
 * Hidden rows are collapsed to zero size rather than removed, so getItemCount and every position
 * still match the indices of libraries.
 */
package tfl.com.cnhi.ui.downloads

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.android.synthetic.main.download_single_view.view.*
import tfl.com.cnhi.R
import tfl.com.cnhi.model.Library
import tfl.com.cnhi.utils.AppUtils

class DownloadsAdapter(private var mActivity: Activity,
                          private var libraries: List<Library>,
                          private var mView: DownloadView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return libraries.size
    }

    /**
     * The second parameter is really the view type, but getItemViewType returns the position, so
     * here the two are equal.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        var view = mActivity.layoutInflater.inflate(R.layout.download_single_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var downloadsObj = libraries[position]
        // Only the file-name text (view2) is clickable, not the whole row; the listener is set
        // again on each bind, so it always captures the item now at this position.
        holder.itemView.view2.setOnClickListener(View.OnClickListener {
            mView.onClickView(downloadsObj, position)
        })

        // DoubleDhamal files: the mechanic PDF only for RET users, the retailer PDF only for DIS users, the JPGs never
        if((downloadsObj.fileName.equals("DoubleDhamalMechanic.jpg",true)
                        or downloadsObj.fileName.equals("DoubleDhamalRetailer.jpg",true)
                        or downloadsObj.fileName.equals("DoubleDhamalMechanic.pdf",true)
                        or downloadsObj.fileName.equals("DoubleDhamalRetailer.pdf",true))){
            // Login details are read again on every bind of one of these four files.
            val loggedinUser = AppUtils.getLoginDetails()

            if(downloadsObj.fileName.equals("DoubleDhamalMechanic.pdf",true)){
                // User types are compared case-sensitively here, so "ret" would not match, while
                // the file names above match in any case.
                if(loggedinUser.userType.equals("RET", false)){
                    showElement(holder)
                }else
                    hideElement(holder)
            }else if(downloadsObj.fileName.equals("DoubleDhamalRetailer.pdf",true)){
                if(loggedinUser.userType.equals("DIS", false)){
                    showElement(holder)
                }else
                    hideElement(holder)
            }else
                hideElement(holder)
        }else
            showElement(holder)

        (holder as ViewHolder).bindItems(downloadsObj)
    }

    private fun hideElement(holder:RecyclerView.ViewHolder){
        // GONE together with zero-size layout params makes the row take no space while it stays in
        // the adapter's count.
        holder.itemView.visibility = View.GONE
        holder.itemView.layoutParams= RecyclerView.LayoutParams(0, 0)
    }

    private fun showElement(holder:RecyclerView.ViewHolder){
        // Both visibility and size are reset, which undoes an earlier hideElement call on this
        // holder.
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams= RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getItemId(position: Int): Long {
        // Ids are the positions themselves, so an id only identifies an item while the list order
        // stays the same.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a holder is only ever reused for the same
        // position.
        return position
    }

    /**
     * The !! throws a NullPointerException if the inflated view passed in is null.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        fun bindItems(downloadsObj: Library) {
            val categoryObj = itemView.findViewById<TextView>(R.id.view1)

            categoryObj.text = downloadsObj.category.toString()

            val fileNameObj = itemView.findViewById<TextView>(R.id.view2)
            fileNameObj.text = downloadsObj.fileName.toString()


        }

    }
}
