package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells [listener] when the soft keyboard opens or closes over an activity, from the height the window's content
 * loses.
 */
class KeyboardChangeListener(private val listener: OnKeyboardChangeListener) {

    interface OnKeyboardChangeListener {
        fun onKeyboardChange(isVisible: Boolean, height: Int)
    }

    private var contentView: View? = null
    private var keyboardVisible = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = contentView ?: return@OnGlobalLayoutListener
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val height = view.rootView.height - visible.bottom
        // A quarter of the screen hidden counts as the keyboard; less is the navigation bar.
        val isVisible = height > view.rootView.height / 4
        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible
            listener.onKeyboardChange(isVisible, if (isVisible) height else 0)
        }
    }

    fun register(activity: Activity) {
        contentView = activity.window.decorView
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun unregister() {
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        contentView = null
    }
}
