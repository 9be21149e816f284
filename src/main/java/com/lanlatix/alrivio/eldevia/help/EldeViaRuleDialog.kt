/*
 * Shows a rule web page inside a centered dialog. initViews builds a web channel, gives it a
 * transparent background and places it in the fl_web_channel container through the child fragment
 * manager, loading the URL from H5UrlConfig. resetWindowAttributes sizes, centers and dims the
 * dialog window.
 */
package com.lanlatix.alrivio.eldevia.help

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import binding.DialogMicGrabHelpBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.webview.WebChannelBuilder
import h5.H5UrlConfig
import numeric.MathUtil
import density.DensityUtils

class EldeViaRuleDialog : BaseDialogFragment(R.layout.dialog_mic_grab_help) {

    private val binding by viewBinding(DialogMicGrabHelpBinding::bind)

    override fun initViews() {
        super.initViews()
        val webChannel = WebChannelBuilder().build()
        // The build result may be null, and the safe calls then skip showing any page.
        webChannel?.setTransparentBg()
        webChannel?.replaceAndShow(childFragmentManager, R.id.fl_web_channel, H5UrlConfig.getEldeViaRuleUrl())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super.onViewCreated, so it comes before any setup the base class
        // does there.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun resetWindowAttributes(window: Window) {
        val screenWidth = ScreenUtil.getScreenWidth()
        val screenHeight = ScreenUtil.getScreenHeight()
        // Each side is a fixed dp size capped by a screen fraction: on a 300px-wide screen the
        // width is at most 270px.
        window.setLayout(
            MathUtil.coerceAtMost(DensityUtils.dpToPx(320), (screenWidth * 0.9f).toInt()),
            MathUtil.coerceAtMost(DensityUtils.dpToPx(500), (screenHeight * 0.85f).toInt())
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        // The changed attributes are assigned back so they apply to the window.
        window.attributes = params
    }
}
