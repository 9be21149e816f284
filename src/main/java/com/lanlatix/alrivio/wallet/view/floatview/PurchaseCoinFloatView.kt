/*
 * Shows a floating strip across the top of the screen with a banner and a close button, built from
 * PurchaseCoinInfo. onCreate inflates the layout, decides visibility and then wires the clicks.
 * getWindowLayoutParams places the window full width, 60dp high and 15dp down. Tapping the banner
 * opens the "/session_list" route for the info's user uid and dismisses the view, and close only
 * dismisses it.
 */
package com.lanlatix.alrivio.wallet.view.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import databinding.PurchaseCoinFloatBinding
import floatinfo.PurchaseCoinInfo

class PurchaseCoinFloatView(private val purchaseData: PurchaseCoinInfo) : BaseFloatView(purchaseData) {

    // Hidden while one of the excluded activities is on top
    private val show: Boolean
        get() {
            // With no activity reference available, the view is treated as hidden.
            val lifecycle = windowManager?.activityRef?.get() ?: return false
            // Matches on the fully qualified class name against the companion's set.
            return !loginClassNames.contains(lifecycle::class.java.name)
        }

    private lateinit var binding: PurchaseCoinFloatBinding
    override fun onCreate() {
        super.onCreate()
        binding = PurchaseCoinFloatBinding.inflate(LayoutInflater.from(context))
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.root.layoutParams = params
        contentView = binding.root
        // Visibility is decided once, at creation, and this code does not re-check it later.
        visibility = if (show) View.VISIBLE else View.GONE
        // Has to run after binding is assigned, or the lateinit access throws.
        bindClickListeners()
    }

    private fun getLayoutParamWidth(): Int {
        return ScreenUtil.screenWidth()
    }

    private fun getLayoutParamHeight(): Int {
        return ScreenUtil.dpToPx(60f)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = getLayoutParamWidth()
        params.height = getLayoutParamHeight()
        params.format = PixelFormat.TRANSLUCENT
        // Not focusable, so key input stays with the window behind. Touches outside this window
        // pass through, and outside touches are also reported to it.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = ScreenUtil.dpToPx(15f)
        return params
    }

    fun bindClickListeners() {
        // A uid of 0 leaves the banner without a listener, so only close responds.
        if ((purchaseData.user.uid != 0L)) {
            binding.banner.setOnClickListener { onBannerClick() }
        }
        binding.close.setOnClickListener { onCloseClick() }
    }

    private fun onBannerClick() {
        // With no top activity it returns before navigating, so the view is not dismissed.
        val currentActivity = AppUtil.topActivity() ?: return
        val uid = purchaseData.user.uid
        Router.build(currentActivity, "/session_list").withLong("extra_to_uid", uid).start()
        dismiss("")
    }

    private fun onCloseClick() {
        dismiss("")
    }

    companion object {
        // Activities over which the float view stays hidden
        private val loginClassNames = hashSetOf<String>().apply {
            // Filled once, when the class loads. If the route has no class, the set stays empty
            // and the view is hidden only when no activity is held.
            Router.getRouteClass("/login")?.run { add(this.name) }
        }
    }

}
