package com.lanlatix.frame.commonui.widget

import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * Bottom dialog holding a text field: the window resizes above the soft keyboard.
 */
open class KeyboardBottomDialogFragment(@LayoutRes layoutId: Int) : BottomDialogFragment(layoutId) {

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
