package inject

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers. The show forms focus the view first and ask for the keyboard after
 * `delayMillis`, so it opens once the view is laid out; a null view is left alone.
 */
object InputMethodUtils {

    @JvmStatic
    fun showSoftInput(view: View?, delayMillis: Long) {
        view ?: return
        view.requestFocus()
        view.postDelayed({
            val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMillis)
    }

    @JvmStatic
    fun showSoftInput(view: View?, delayMillis: Int) = showSoftInput(view, delayMillis.toLong())

    @JvmStatic
    fun showKeyboard(view: View?, delayMillis: Int) = showSoftInput(view, delayMillis.toLong())

    @JvmStatic
    fun showKeyboardDelayed(view: View?, delayMillis: Int) = showSoftInput(view, delayMillis.toLong())

    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) = hideSoftInput(view)

    @JvmStatic
    fun hide(view: View?) = hideSoftInput(view)
}

fun View?.hideKeyboard() = InputMethodUtils.hideSoftInput(this)
