/*
 * Shows a sequence of guide overlay pages over an Activity's or Dialog's content view, one page at
 * a time, skipping pages already recorded in GuideStore unless forced. setParams must run first to
 * fill the page list and resolve the parent and anchor views. show then posts to the parent, and
 * showCurrent and showPage add a GuideLayout per page; its dismissal calls dismissCallback and
 * advances with showNext after delayMillis. isShowing stays true during a run and becomes false
 * after the last page or when a page cannot be shown.
 */
package guide

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.view.GuideLayout
import app.log2.Logger2

class GuideController {

    /**
     * lateinit, so calling any page method before setParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guidePages: MutableList<GuidePage>

    private var parentView: ViewGroup? = null

    private var anchorView: View? = null

    private var delayMillis: Long = 0

    private var alwaysShow = false

    private var guideKey: String? = null

    private var currentIndex = 0

    private var delayedTask: Runnable? = null

    private var guideLayout: GuideLayout? = null

    var isShowing = false
        private set

    private var showCallback: ((String) -> Unit)? = null

    var dismissCallback: ((String) -> Unit)? = null
        private set

    val currentPage: GuidePage?
        get() = guidePages.getOrNull(currentIndex)

    fun setParams(params: GuideParams) {
        guidePages = params.pages
        // When both are set, the dialog's content view wins. parentId then narrows the parent to a
        // view found under it, and anchorId is searched under that result.
        params.activity?.let { parentView = it.findViewById<View>(android.R.id.content) as? ViewGroup }
        params.dialog?.let { parentView = it.findViewById<View>(android.R.id.content) as? ViewGroup }
        params.parentId?.let { parentView = parentView?.findViewById(it) }
        params.anchorId?.let { anchorView = parentView?.findViewById(it) }
        delayMillis = params.delayMillis
        alwaysShow = params.forceShow
        guideKey = params.guideKey
        showCallback = params.showCallback
        dismissCallback = params.dismissCallback
    }

    fun hideLayout() {
        guideLayout?.dismiss()
    }

    /**
     * Whether taps outside the highlights reach the views below, on every page.
     */
    fun setOutsideTouchable(touchable: Boolean) {
        guidePages.forEach { it.setOutsideTouchable(touchable) }
    }

    fun refresh() {
        val page = currentPage ?: return

        if (page.isInterceptTouch()) {
            page.getHighLights().forEach { highLight: HighLight -> highLight.refresh() }
        }

        if (isShowing) {
            // Re-adds the layout only if there is a parent and the layout is still attached to it.
            if (parentView != null && parentView?.indexOfChild(guideLayout) != -1) {
                parentView?.removeView(guideLayout)
                showPage(page)
            }
        }
    }

    /**
     * Cancels a pending delayed step and rewinds to the first page, but leaves any attached layout
     * in place.
     */
    fun reset() {
        parentView?.removeCallbacks(delayedTask)
        isShowing = false
        currentIndex = 0
    }

    fun show() {
        if (isShowing) {
            return
        }
        isShowing = true

        if (parentView == null) {
            Logger2.d(
                "GuideController",
                "can't find parent view to add guide, check NewbieGuide.with() pass the right Activity"
            )
            return
        }

        if (guidePages.isEmpty()) {
            return
        }

        // GuideStore records the guideKey once any page has been shown, so a second show with the
        // same key does nothing unless forceShow is set.
        if (GuideStore.isShown(guideKey) && !alwaysShow) {
            isShowing = false
            return
        }
        parentView?.post(Runnable {
            currentIndex = 0
            showCurrent()
        })
    }

    fun showCurrent() {
        val page = currentPage ?: return
        // A page whose tag is already stored is skipped with no delay.
        if (GuideStore.isShown(page.getTag()) && !alwaysShow) {
            showNext(0)
        } else {
            showPage(page)
        }
    }

    fun showNext(delay: Long) {
        // With three pages, a call at index 2 ends the run and clears isShowing instead of
        // advancing.
        if (currentIndex < guidePages.size - 1) {
            currentIndex++
            if (delay > 0) {
                val runnable = Runnable { showCurrent() }
                // Kept so that reset can remove this pending step.
                delayedTask = runnable
                parentView?.postDelayed(runnable, delay)
            } else {
                showCurrent()
            }
        } else {
            isShowing = false
        }
    }

    private fun showPage(page: GuidePage) {
        // The page is shown only when all its highlights are laid out in the parent and no dismiss
        // condition currently returns true; otherwise the run stops.
        if (page.isAllHighLightsShown(parentView!!) && (page.getDismissCondition() == null || !page.getDismissCondition()!!.invoke())) {
            val layout = GuideLayout(page, parentView!!.context)
            layout.setClipChildren(page.isFullScreen())

            guideLayout = layout
            // Inserting at the anchor's index places the guide beneath the anchor. For example, an
            // anchor at index 2 moves to 3 and draws over the guide. Without an anchor the index
            // is -1 and the guide goes on top. The -1 layout params mean MATCH_PARENT for both
            // width and height.
            parentView?.addView(
                layout,
                if (parentView == null) -1 else parentView!!.indexOfChild(anchorView),
                ViewGroup.LayoutParams(-1, -1)
            )
            layout.setOnGuideLayoutDismissListener(object : GuideLayout.OnGuideLayoutDismissListener {
                override fun onDismiss(layout: GuideLayout?) {
                    dismissCallback?.invoke(page.getTag().orEmpty())
                    showNext(delayMillis)
                }
            })

            showCallback?.invoke(page.getTag().orEmpty())
            if (page.getAutoDismiss() != null && page.getAutoDismiss()!!.isAuto() && page.getAutoDismiss()!!.getDelayTime() > 0
            ) {
                // Auto-dismiss goes through the same dismiss listener, so it also advances to the
                // next page.
                parentView?.postDelayed(
                    { guideLayout?.dismiss() },
                    page.getAutoDismiss()!!.getDelayTime()
                )
            }

            // Both the page tag and the whole guide key are stored, including when refresh re-adds
            // a page.
            GuideStore.markShown(page.getTag())
            GuideStore.markShown(guideKey)
        } else {
            isShowing = false
        }
    }

    class GuideParams {

        var activity: Activity? = null

        var dialog: Dialog? = null

        /**
         * setParams takes this list by reference, so later edits to it change the pages the
         * controller shows.
         */
        val pages: MutableList<GuidePage> = ArrayList()

        var delayMillis: Long = 0
            private set

        var forceShow = false

        var guideKey: String? = null
            private set

        var parentId: Int? = null
            private set

        var anchorId: Int? = null
            private set

        var showCallback: ((String) -> Unit)? = null
            private set

        var dismissCallback: ((String) -> Unit)? = null
            private set
    }
}
