package nestedscroll

import android.view.View
import androidx.lifecycle.ViewModel

/**
 * Shared by a list page and the tabs it holds, for the page's nested scrolling: the view that hosts
 * the tabs and the list of the tab now shown.
 */
class NestedScrollViewModel : ViewModel() {
    var rootView: View? = null
        private set
    var scrollingView: View? = null
        private set

    fun bindRoot(root: View) {
        rootView = root
    }

    fun setScrollingView(view: View) {
        scrollingView = view
    }

    override fun onCleared() {
        rootView = null
        scrollingView = null
    }
}
