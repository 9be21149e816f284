/*
 * Shows the medal rules as a web page in a centered dialog. initViews builds a web channel view
 * with a transparent background, places it into the fl_web_channel container with the medal rule
 * url and makes the close button dismiss. onStart then applies the window settings: 327 dp wide,
 * content height, transparent background, centered and dimmed.
 */
package com.lanlatix.alrivio.medal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.medal.databinding.FragmentMedalRuleBinding
import com.lanlatix.alrivio.webview.WebChannelBuilder
import com.lanlatix.alrivio.webview.WebChannelView
import web.url.WebUrls

class MedalRuleFragment :BaseDialogFragment(R.layout.fragment_medal_rule) {

    private val binding by viewBinding(FragmentMedalRuleBinding::bind)
    /**
     * This is null until initViews builds it.
     */
    private var webChannelView: WebChannelView? = null

    companion object {
        const val TAG = "TreasureIntroFragment"
    }

    override fun initViews() {
        super.initViews()
        webChannelView = WebChannelBuilder().build()
        webChannelView?.setTransparentBg()
        // Passing childFragmentManager ties what is shown in fl_web_channel to this dialog rather
        // than to its host.
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrls.medalRuleUrl)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or window there is nothing to size, so it returns early.
        val window = dialog?.window ?: return
        resetWindowAttributes(window)
    }

    override fun resetWindowAttributes(window: Window) {
        // super runs first, so the layout, background and attributes set below replace any that
        // super sets.
        super.resetWindowAttributes(window)
        val width = ScreenUtil.dp(327f)
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes object is changed and then assigned back, since assigning
        // window.attributes is what applies the new gravity and dim.
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        // At 0.7 the content behind the dialog is darkened by 70 percent.
        attr.dimAmount = 0.7f
        window.attributes = attr
    }
}
