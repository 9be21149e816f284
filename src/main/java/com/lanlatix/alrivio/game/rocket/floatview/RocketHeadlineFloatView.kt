/*
 * Shows the rocket headline as a floating window over whichever activity is in front. onCreate
 * sets the headline as content, binds the notification, places the float off screen and runs the
 * same slide-in, 5000 ms hold and slide-out chain on the float itself. When the chain ends, the
 * float dismisses itself. show() decides visibility from a guard check and a set of activity class
 * names that are resolved from router paths when the class loads. onAttachActivity runs that check
 * again when the host activity changes, and dismisses the float early on a filtered page.
 */
package com.lanlatix.alrivio.game.rocket.floatview

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.module.game.rocket.view.RocketHeadlineView
import floatguard.FloatViewGuard

class RocketHeadlineFloatView(private val data: RocketHeadlineData) : BaseFloatView(data) {
    private val screenWidth by lazy { ScreenUtil.getScreenWidth() }

    private val rocketHeadlineView by lazy { RocketHeadlineView(context) }

    companion object {
        // Pages on which the headline float is not shown
        private val mFilterList = hashSetOf<String>()

        init {
            // A path that resolves to no class adds nothing, so that page is not filtered.
            Router.getRouteClass("/login")?.let { clazz ->
                mFilterList.add(clazz.name)
            }
            Router.getRouteClass("/userProfile")?.let { clazz ->
                mFilterList.add(clazz.name)
            }
            Router.getRouteClass("/room")?.let { clazz ->
                mFilterList.add(clazz.name)
            }
            Router.getRouteClass("/bs_web/full_screen")?.let { clazz ->
                mFilterList.add(clazz.name)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val startX = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        contentView = rocketHeadlineView
        translationX = startX
        // A float hidden here still runs the full animation chain and dismisses itself at its end.
        visibility = if (show()) View.VISIBLE else View.GONE
        refreshHeadline()
        animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                holdThenSlideOut(startX)
            }
            .start()
    }

    private fun holdThenSlideOut(startX: Float) {
        animate()
            .setDuration(5000)
            .withEndAction {
                slideOutThenClear(startX)
            }
            .start()
    }

    private fun slideOutThenClear(startX: Float) {
        animate()
            .translationX(-startX)
            .setDuration(300)
            .withEndAction { clearHeadlineText() }
            .start()
    }

    private fun clearHeadlineText() {
        dismiss("")
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
        if (show()) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            // Cancelling first stops pending end actions from animating or dismissing the float
            // again after this dismiss.
            animate().cancel()
            dismiss("")
        }
    }

    private fun show(): Boolean {
        // Returns false when the guard asks to hide, when there is no window manager, or when the
        // activity reference is empty.
        if (!FloatViewGuard.shouldHide()) {
            windowManager?.let { windowManager ->
                windowManager.activityRef?.get()?.let { activity ->
                    return !mFilterList.contains(activity.javaClass.name)
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending end actions from running on the destroyed float.
        animate().cancel()
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = getLayoutParamWidth()
            height = getLayoutParamHeight()
            format = PixelFormat.TRANSLUCENT
            // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the window and key input
            // reach the activity beneath it.
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // Pinned to the top-start corner, 32 dp down, full screen width and 98 dp tall.
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = ScreenUtil.dp2px(32f)
        }
    }

    private fun getLayoutParamWidth(): Int {
        return ScreenUtil.getScreenWidth()
    }

    private fun getLayoutParamHeight(): Int {
        return ScreenUtil.dp2px(98f)
    }

    fun refreshHeadline() {
        // Binds the notification from the constructor's data and is called from onCreate before
        // the slide-in starts.
        rocketHeadlineView.bindNotify(data.notifyData)
    }
}
