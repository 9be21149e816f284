/*
 * Shows a fixed-size, centered rules popup over a dimmed screen, whose only behavior is closing
 * when its close button is tapped. resetWindowAttributes sizes and styles the window, and
 * initViews wires the button.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRocketRuleBinding

class RocketRuleDialog : BaseDialogFragment(R.layout.dialog_rocket_rule) {

    private val binding: DialogRocketRuleBinding by ViewBindingDelegates.viewBinding(this, DialogRocketRuleBinding::bind)

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Same 310 dp width as the record dialog, but 404 dp tall, converted to pixels for the
        // screen density.
        window.setLayout(ScreenUtil.dpToPx(310f), ScreenUtil.dpToPx(404f))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.7f
        window.attributes = windowParams
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
