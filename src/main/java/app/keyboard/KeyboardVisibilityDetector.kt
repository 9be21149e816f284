/*
 * Watches the decor view's visible display frame on every global layout and reports the keyboard
 * as shown or hidden when that height shifts by more than 200px; listening starts in init and
 * stops with release().
 */
package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

// 键盘可见性检测器
class KeyboardVisibilityDetector(contextObj: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = findDecorView(contextObj)

    private var lastHeight = 0
    private var listener: OnKeyboardChangeListener? = null

    private fun findDecorView(activity: Activity): View {
        return activity.window.decorView
    }

    init {
        startListening()
    }

    fun startListening() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun release() {
        rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    interface OnKeyboardChangeListener {
        fun onKeyboardChange(isKeyboardVisible: Boolean, keyboardHeight: Int)
    }

    fun setOnKeyboardChangeListener(listener: OnKeyboardChangeListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val currentHeight = rect.height()

        // Zero marks that there is no baseline yet, so the first layout only records the height.
        if (lastHeight == 0) {
            lastHeight = currentHeight
            return
        }

        if (lastHeight == currentHeight) return

        // 键盘弹出 (高度减少超过200px)
        if (lastHeight - currentHeight > 200) {
            // For example, with lastHeight 1800 and current 1000, the drop of 800 is over 200, so
            // the keyboard is reported visible with height 800 and 1000 becomes the baseline.
            listener?.onKeyboardChange(true, lastHeight - currentHeight)
            lastHeight = currentHeight
            return
        }

        // 键盘收起 (高度增加超过200px)
        if (currentHeight - lastHeight > 200) {
            // Shifts of 200px or less skip both branches and keep the old baseline, so small
            // changes add up until one check passes.
            listener?.onKeyboardChange(false, currentHeight - lastHeight)
            lastHeight = currentHeight
        }
    }

    companion object
}
