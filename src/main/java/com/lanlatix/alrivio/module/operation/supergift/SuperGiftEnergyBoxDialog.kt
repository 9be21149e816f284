/*
 * Shows a centered modal dialog with a go button and a close view. Each click runs the callback
 * given to newInstance and then dismisses the dialog. resetWindowAttributes makes the window 300
 * dp wide with wrap-content height, a transparent background and a 0.7 dim. It also turns off
 * cancelling, so only the two controls close the dialog.
 */
package com.lanlatix.alrivio.module.operation.supergift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import databinding.DialogSuperGiftEnergyBoxBinding

/**
 * Description : 超级礼物能量箱弹窗
 */
class SuperGiftEnergyBoxDialog : BaseDialogFragment(R.layout.dialog_super_gift_energy_box) {

    private val binding by viewBinding(DialogSuperGiftEnergyBoxBinding::bind)
    private var onGoClick: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        // The callback runs before dismiss(); a null callback is skipped and the dialog still
        // closes.
        binding.goButton.setOnClickListener {
            onGoClick?.invoke()
            dismiss()
        }
        binding.closeView.setOnClickListener {
            onCloseClick?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        getDialog()?.apply {
            // A return here leaves resetWindowAttributes early when the dialog has no window, so
            // no layout change is applied.
            val dialogWindow = this.window ?: return
            dialogWindow.setLayout(DisplayUtils.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.CENTER
            lp.dimAmount = 0.7f
            // Reassigning the attributes is what makes the window apply the new gravity and dim
            // amount.
            dialogWindow.attributes = lp
            // With both flags false, back presses and taps outside do nothing.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        fun newInstance(onGoClick: () -> Unit, onCloseClick: () -> Unit): SuperGiftEnergyBoxDialog {
            return SuperGiftEnergyBoxDialog().apply {
                this.onGoClick = onGoClick
                this.onCloseClick = onCloseClick
            }
        }
    }
}
