/*
 * Shows a centered congratulations dialog that only its close button can dismiss. newInstance
 * stores an optional callback, initViews makes the button run it and then dismiss, and
 * resetWindowAttributes sets the window's size, look and cancel rules.
 */
package com.lanlatix.alrivio.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import databinding.CoupleCongratulationsBinding

class CoupleCongratulationsDialog : BaseDialogFragment(R.layout.dialog_couple_congratulations) {

    private val binding by fragmentViewBinding(CoupleCongratulationsBinding::bind)

    /**
     * Held only in memory, not in fragment arguments; when null, the close button just dismisses.
     */
    private var onCloseClick: (() -> Unit)? = null

    companion object {
        fun newInstance(onCloseClick: (() -> Unit)?): CoupleCongratulationsDialog {
            val dialog = CoupleCongratulationsDialog()
            dialog.onCloseClick = onCloseClick
            return dialog
        }
    }

    override fun initViews() {
        super.initViews()

        binding.btnClose.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onCloseClick?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // 365 dp is converted to pixels for the screen's density, and the height follows the
        // content.
        val width = ScreenUtil.dpToPx(365f)
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // 透明背景
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置窗口动画
        window.setWindowAnimations(com.lanlatix.alrivio.couple.R.style.CoupleCongratulationsDialogAnim)

        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // 背景不变暗
        layoutParams.dimAmount = 0f // 0f-1f,值越大背景越暗

        window.attributes = layoutParams

        // The cancel flags are set only when the dialog is non-null.
        dialog?.apply {
            setCancelable(false)  // 禁止用户按返回键取消
            setCanceledOnTouchOutside(false) // 禁止点击外部取消
        }
    }
}
