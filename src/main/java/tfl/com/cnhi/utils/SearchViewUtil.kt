/*
 * A listener that does nothing; returning false leaves both events to the SearchView's default
 * handling, and subclasses override only what they need.
 */
package tfl.com.cnhi.utils

import android.support.v7.widget.SearchView

open class SearchViewUtil : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
