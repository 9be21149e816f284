package click

import android.view.View

/**
 * Sets a view's click listener from a lambda; a null view is left alone.
 */
object ViewClickBinder {

    @JvmStatic
    fun setClickListener(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun bindClick(view: View?, action: (View) -> Unit) = setClickListener(view, action)
}

fun View.clicks(action: (View) -> Unit) = ViewClickBinder.setClickListener(this, action)
