package rg

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a live message list on its newest message while the user reads at the bottom; while the
 * user has scrolled up, the messages arriving below are counted as unread until the bottom is
 * reached again or [clearUnread] is called.
 */
class LiveMessageRecyclerHelper<T>(private val context: Context) {

    interface Listener {
        fun onUnreadChanged()

        fun onUnreadCountChanged(position: Long)
    }

    private var recyclerView: RecyclerView? = null
    private var listener: Listener? = null

    var unreadCount: Long = 0L
        private set

    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (unreadCount > 0 && isAtBottom()) clearUnread()
            }
        })
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun scrollToBottom() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        if (count > 0) scrollToPosition(count - 1)
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView?.layoutManager ?: return
        val scroller = LinearSmoothScroller(context)
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    fun clearUnread() {
        unreadCount = 0L
        listener?.onUnreadChanged()
    }

    /**
     * Called by the adapter once a new list is shown, with the sizes before and after.
     */
    internal fun onListChanged(oldSize: Int, newSize: Int) {
        val wasAtBottom = isAtBottom(oldSize)
        if (newSize <= oldSize || wasAtBottom) {
            if (newSize > 0) recyclerView?.scrollToPosition(newSize - 1)
            if (unreadCount > 0) clearUnread()
            return
        }
        unreadCount += newSize - oldSize
        listener?.onUnreadCountChanged(unreadCount)
    }

    private fun isAtBottom(size: Int = recyclerView?.adapter?.itemCount ?: 0): Boolean {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return true
        val last = layoutManager.findLastVisibleItemPosition()
        return last == RecyclerView.NO_POSITION || last >= size - 1
    }
}
