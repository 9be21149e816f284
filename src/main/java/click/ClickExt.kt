package click

import android.view.View

/**
 * Runs [action] on each click of the view.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
