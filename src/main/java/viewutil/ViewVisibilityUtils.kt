package viewutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * Visibility helpers for views. `show`/`visible`/`reveal` make a view visible, `hide`/`gone` remove
 * it from layout, `invisible`/`conceal` keep its space. A null view is left alone.
 */
object ViewVisibilityUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun setVisible(view: View?) = show(view)

    @JvmStatic
    fun reveal(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun setGone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun inVisible(view: View?) = invisible(view)

    @JvmStatic
    fun setInvisible(view: View?) = invisible(view)

    @JvmStatic
    fun conceal(view: View?) = invisible(view)

    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) {
        if (visible) show(view) else hide(view)
    }

    /**
     * The activity a view belongs to, found through its context's wrappers; null when there is none.
     */
    @JvmStatic
    fun findActivity(view: View?): Activity? {
        var context: Context? = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(view: View?): Activity? = findActivity(view)
}

fun View.show() = ViewVisibilityUtils.show(this)

fun View.showVisible() = ViewVisibilityUtils.show(this)

fun View.hide() = ViewVisibilityUtils.hide(this)

fun View.gone() = ViewVisibilityUtils.gone(this)

fun View.visible() = ViewVisibilityUtils.visible(this)

fun View.invisible() = ViewVisibilityUtils.invisible(this)

/**
 * Visible when [visible] is true, gone otherwise.
 */
fun View.setVisible(visible: Boolean) = ViewVisibilityUtils.setVisibleOrGone(this, visible)
