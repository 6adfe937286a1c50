/*
 * One image page per ImageMaster entry: each inflated page view gets its image via Glide from a
 * URL ending in the entry's imageName, and the view itself is the page key used by
 * isViewFromObject and destroyItem.
 */
package tfl.com.cnhi.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import tfl.com.cnhi.R
import tfl.com.cnhi.model.ImageMaster
import tfl.com.cnhi.server.ServerHost

class CustomPageAdapter(private val context: Activity, private val adRotater: List<ImageMaster>) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return adRotater.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view === `object`
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the container explicitly below.
        val view = layoutInflater.inflate(R.layout.pager_list_item, container, false)
        val imageView = view.findViewById(R.id.iv_rotator) as ImageView
        val adSegmentAndUrl = ServerHost.of("http://cdn.example/images/") + adRotater[position].imageName
        Glide.with(context).load(adSegmentAndUrl).into(imageView)
        container.addView(view)
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The key is the view returned by instantiateItem, so this cast holds.
        container.removeView(any as View)
    }


}
