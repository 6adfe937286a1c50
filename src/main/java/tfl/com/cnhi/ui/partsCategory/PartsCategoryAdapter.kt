/*
 * Adapter that shows each product category as a card with its name, an image loaded through Glide
 * with no_image as the placeholder, and a select button. Tapping select hands the bound category
 * to the view's navigateToProducts, which leaves navigation to the screen.
 */
package tfl.com.cnhi.ui.partsCategory

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.list_product_category.view.*
import tfl.com.cnhi.R
import tfl.com.cnhi.model.RedeemCnhParts

class PartsCategoryAdapter(view: PartsCategoryView, categories: List<RedeemCnhParts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: List<RedeemCnhParts> = categories
    private var mView  : PartsCategoryView = view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.list_product_category, parent, false)

        return ViewHolder(v)
    }


    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = mList[position]
        (holder as ViewHolder).bindItems(category)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row a separate view type, so holders are not shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(category: RedeemCnhParts) {
            itemView.tvCategoryName.text = category.productCategoryName


            Glide.with(itemView).load("").placeholder(R.drawable.no_image).into(itemView.ivCategoryImage)

            // Set again on every bind, so the button always reports the category the holder
            // currently shows.
            itemView.btnSelect.setOnClickListener { mView.navigateToProducts(category) }

        }

    }

}
