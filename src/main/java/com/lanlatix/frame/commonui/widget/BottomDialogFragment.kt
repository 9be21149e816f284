package com.lanlatix.frame.commonui.widget

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment

/**
 * Dialog docked to the bottom of the screen, full width, [getHeight] tall.
 */
open class BottomDialogFragment(@LayoutRes layoutId: Int) : BaseDialogFragment(layoutId) {

    open val dimAmount: Float = 0.5f

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Changes the height of the shown dialog, full width; the next start goes back to [getHeight].
     */
    fun setDialogAttributes(height: Int) {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getHeight())
        window.setGravity(Gravity.BOTTOM)
        window.setDimAmount(dimAmount)
    }
}
