/*
 * Shows a centered, fixed-width tip dialog with a user avatar and a confirm button that closes it.
 * Callers can set avatar directly or through the fragment arguments. Injection happens in
 * onCreate, which Android runs before the view is created, so the value is in place when initViews
 * binds it to the image.
 */
package com.lanlatix.alrivio.room.anchor.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.DialogHighPotentialTipDialogBinding

class HighPotentialTipDialog : BaseDialogFragment(R.layout.dialog_high_potential_tip_dialog) {

    private val binding by viewBinding(DialogHighPotentialTipDialogBinding::bind)

    var avatar: String? = null

    override fun initViews() {
        super.initViews()
        with(binding) {
            ivAvatar.setImageUrl(avatar)
            btnConfirm.setOnClickListener { dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills fields such as avatar from the fragment arguments
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 303 dp converted to pixels for the screen density, and the height wraps the
        // content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // This dims the screen behind the dialog to 70 percent, where 1 would be fully dark.
        attributes.dimAmount = 0.7f
        // The changed gravity and dim take effect only once the attributes are assigned back to
        // the window.
        window.attributes = attributes
    }
}
