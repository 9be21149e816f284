/*
 * Hosts a ViewPager2 and turns its pages on a timer. loopTask moves one page every loopTime and
 * reposts itself while start is in force, and the lifecycle owner's start and stop events switch
 * it on and off. When a scroll comes to rest on an end page, the page callback jumps to the real
 * page that end stands for. The data observer and the page callback both feed the indicator the
 * adapter's real count and real position.
 */
package com.lanlatix.frame.commonui.widget.banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerAdapter
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import util.LoopIndexUtil

/**
 * Pages of [BA]'s items that turn on their own every loop time while the owner given to
 * [addBannerLifecycleObserver] is started. With more than one item the pager has an extra page at
 * each end (the adapter's loop mode), and reaching one jumps to the real page it shows, so the
 * pages go round.
 */
open class Banner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Added in init to fill the banner; callers reach the pager through this field.
     */
    val viewPager2 = ViewPager2(context)

    var adapter: BA? = null
        private set

    private var bannerIndicator: CircleIndicator? = null
    val indicator: CircleIndicator
        get() = bannerIndicator ?: error("setIndicator was not called")

    private var loopTime = 3000L
    private var listener: OnBannerListener<T>? = null
    private var started = false

    /**
     * itemCount counts the pager's pages, end pages included, so with 3 items (5 pages) a step
     * from page 3 lands on page 4 and the idle jump then takes it to page 1. The task stops
     * reposting itself once there is one page or none, until start runs again.
     */
    private val loopTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) {
                viewPager2.currentItem = (viewPager2.currentItem + 1) % count
                postDelayed(this, loopTime)
            }
        }
    }

    /**
     * Only a full data change is handled: it goes back to the first real page without animation,
     * refreshes the dots, and restarts the timer if the loop was on, so the first turn comes a
     * whole loopTime later.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            viewPager2.setCurrentItem(startPosition(), false)
            updateIndicator()
            if (started) start()
        }
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator()
            }

            // Jumps only once the scroll is idle, so a turn that is still moving is not cut short.
            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                val size = realCount()
                if (size <= 1) return
                // With 3 items, page 0 shows the last item and jumps to page 3, and page 4 shows
                // the first and jumps to page 1; setCurrentItem without smooth scroll makes each
                // jump with no animation.
                when (viewPager2.currentItem) {
                    0 -> viewPager2.setCurrentItem(size, false)
                    size + 1 -> viewPager2.setCurrentItem(1, false)
                }
            }
        })
    }

    fun setLoopTime(time: Long): Banner<T, BA> = apply { loopTime = time }

    /** Starts the loop when [owner] starts and stops it when it stops. */
    fun addBannerLifecycleObserver(owner: LifecycleOwner?): Banner<T, BA> = apply {
        owner?.lifecycle?.addObserver(this)
    }

    /** Clips the pages to corners of [radius] pixels. */
    fun setBannerRound(radius: Float): Banner<T, BA> = apply {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    fun setBannerRound(radius: Int): Banner<T, BA> = setBannerRound(radius.toFloat())

    /** Uses [indicator], put at the bottom centre of the banner unless [attachToBanner] is false. */
    fun setIndicator(indicator: CircleIndicator, attachToBanner: Boolean = true): Banner<T, BA> = apply {
        // The old indicator is taken out only when it was attached to this banner.
        bannerIndicator?.let { if (it.parent === this) removeView(it) }
        bannerIndicator = indicator
        if (attachToBanner) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            params.bottomMargin = LoopIndexUtil.toPixels(10f)
            addView(indicator, params)
        }
        updateIndicator()
    }

    fun setAdapter(adapter: BA): Banner<T, BA> = apply {
        // Unregistering from the old adapter stops its data changes from resetting this pager.
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        this.adapter = adapter
        adapter.registerAdapterDataObserver(dataObserver)
        // A listener set before the adapter is passed on here, so the two setters may be called in
        // either order.
        listener?.let { applyListener(adapter, it) }
        viewPager2.adapter = adapter
        // Set after the pager has the adapter, so position 1 exists when there are end pages.
        viewPager2.setCurrentItem(startPosition(), false)
        updateIndicator()
    }

    /** Told the data and the real position of a tapped page. */
    fun setOnBannerListener(listener: OnBannerListener<T>): Banner<T, BA> = apply {
        this.listener = listener
        adapter?.let { applyListener(it, listener) }
    }

    fun start() {
        started = true
        // Clearing any pending task first keeps repeated start calls, such as from the data
        // observer, from stacking several loops.
        removeCallbacks(loopTask)
        postDelayed(loopTask, loopTime)
    }

    fun stop() {
        started = false
        removeCallbacks(loopTask)
    }

    override fun onStart(owner: LifecycleOwner) = start()

    override fun onStop(owner: LifecycleOwner) = stop()

    override fun onDestroy(owner: LifecycleOwner) {
        stop()
        // Removing the observer lets the lifecycle drop this banner once the owner is destroyed.
        owner.lifecycle.removeObserver(this)
    }

    private fun applyListener(adapter: BA, listener: OnBannerListener<T>) {
        adapter.setItemClickListener { item, position -> listener.onBannerClick(item, position) }
    }

    private fun realCount(): Int = adapter?.dataSize ?: 0

    /**
     * Page 1 is the first real item when end pages exist; with one item or none it is page 0.
     */
    private fun startPosition(): Int = if (realCount() > 1) 1 else 0

    private fun updateIndicator() {
        val size = realCount()
        val position = adapter?.getRealPosition(viewPager2.currentItem) ?: 0
        // The position is kept within 0 to size - 1, and with no data the indicator gets 0 and 0.
        bannerIndicator?.onPageChanged(size, if (size == 0) 0 else position.coerceIn(0, size - 1))
    }

    fun interface OnBannerListener<T> {
        fun onBannerClick(data: T, position: Int)
    }
}
