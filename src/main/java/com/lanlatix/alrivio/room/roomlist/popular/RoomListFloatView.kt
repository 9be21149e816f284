package com.lanlatix.alrivio.room.roomlist.popular

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Floats over a list page and fades while the page's list scrolls, coming back once it rests.
 * It follows the list of [setParentRecyclerView] for as long as the view of the [setTarget]
 * fragment lives.
 */
class RoomListFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var target: Fragment? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            animate().alpha(if (newState == RecyclerView.SCROLL_STATE_IDLE) 1f else 0.3f).start()
        }
    }

    fun setTarget(fragment: Fragment) {
        target = fragment
    }

    fun setParentRecyclerView(recyclerView: RecyclerView, refreshLayout: RefreshLayout) {
        recyclerView.addOnScrollListener(scrollListener)
        target?.viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.removeOnScrollListener(scrollListener)
                target = null
            }
        })
    }
}
