/*
 * Shows a full-width, 36dp-tall banner pinned to the top-left, hidden when the current activity is
 * the class registered for the /login route. BaseFloatView drives it: onCreate inflates the
 * binding and sets contentView, onAttachActivity re-checks visibility whenever the view attaches
 * to an activity, and getWindowLayoutParams supplies the window geometry. Visibility comes from
 * windowManager's activityRef, so it is recomputed on each attach rather than fixed at creation.
 */
package com.lanlatix.alrivio.network.view

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import floatview.FloatViewData as TypedItem
import app.ui.binding.NetworkReconnectFloatViewBinding
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView

class NetworkReconnectFloatView(baseFloatData: TypedItem) : BaseFloatView(baseFloatData) {
    companion object {
        /**
         * 不显示该悬浮窗的页面（登录页）
         */
        private val loginActivityClasses = hashSetOf<String>().apply {
            // Filled once when the companion initializes; if the route lookup returns null the set
            // stays empty and this rule never hides the view.
            RouterManager.getRouteClass("/login")?.let {
                add(it.name)
            }
        }
    }

    /**
     * 当前页面是否显示
     */
    private fun getShow(): Boolean {
        // A missing or cleared activity reference yields false, so the view is hidden.
        return windowManager?.activityRef?.get()?.let {
            !loginActivityClasses.contains(it.javaClass.name)
        } ?: false
    }

    private fun getLayoutParamWidth(): Int {
        return DisplayUtils.screenWidth()
    }

    private fun getLayoutParamHeight(): Int {
        return DisplayUtils.dpToPx(36F)
    }

    override fun onCreate() {
        super.onCreate()
        val binding = NetworkReconnectFloatViewBinding.inflate(LayoutInflater.from(context)).apply {
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        contentView = binding.root
        visibility = if (getShow()) View.VISIBLE else View.GONE
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
        visibility = if (getShow()) View.VISIBLE else View.GONE
    }


    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val widthParam = getLayoutParamWidth()
        val heightParam = getLayoutParamHeight()
        val windowLp = WindowManager.LayoutParams()
        windowLp.width = widthParam
        windowLp.height = heightParam
        windowLp.format = PixelFormat.TRANSLUCENT
        // Not focusable and not touch-modal, so key input and touches outside the 36dp strip still
        // reach the activity underneath.
        windowLp.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        windowLp.gravity = Gravity.START or Gravity.TOP
        windowLp.x = 0
        windowLp.y = 0
        return windowLp
    }
}
