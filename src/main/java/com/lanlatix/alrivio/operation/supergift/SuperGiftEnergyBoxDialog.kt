/*
 * Shows a centered, non-cancelable dialog with go and close buttons; each button runs its callback
 * and then dismisses. Callbacks are only set through newInstance and held in plain fields, so a
 * fragment recreated by the system has none and its buttons just dismiss. resetWindowAttributes
 * fixes the window at 300dp wide with wrapped height, a transparent background and a 0.7 dim
 * behind it.
 */
package com.lanlatix.alrivio.operation.supergift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.operation.export.R
import com.lanlatix.alrivio.operation.export.databinding.DialogSuperGiftEnergyBoxBinding

class SuperGiftEnergyBoxDialog : BaseDialogFragment(R.layout.dialog_super_gift_energy_box) {

    private val binding by viewBinding(DialogSuperGiftEnergyBoxBinding::bind)

    private var onGoClick: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null

    companion object {
        fun newInstance(onGoClick: () -> Unit, onCloseClick: () -> Unit) =
            SuperGiftEnergyBoxDialog().apply {
                this.onGoClick = onGoClick
                this.onCloseClick = onCloseClick
            }
    }

    override fun initViews() {
        super.initViews()
        binding.go.setOnClickListener {
            onGoClick?.invoke()
            dismiss()
        }
        binding.close.setOnClickListener {
            onCloseClick?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Works on the fragment's own dialog window, not the passed one, and stops if either is
        // missing.
        val dialog = dialog ?: return
        val dl = dialog.window ?: return
        dl.setLayout(ScreenUtil.dp2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dl.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl = dl.attributes
        wl.gravity = Gravity.CENTER
        wl.dimAmount = 0.7f

        dl.attributes = wl
        // With back press and outside taps disabled, the two buttons are the only way to close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
