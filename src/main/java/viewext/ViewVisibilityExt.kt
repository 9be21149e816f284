package viewext

import android.view.View
import viewutil.ViewVisibilityUtils

fun View.show() = ViewVisibilityUtils.show(this)

fun View.hide() = ViewVisibilityUtils.hide(this)

fun View.gone() = ViewVisibilityUtils.gone(this)

fun View.visible() = ViewVisibilityUtils.visible(this)

fun View.invisible() = ViewVisibilityUtils.invisible(this)

/**
 * Visible when [visible] is true, gone otherwise.
 */
fun View.setVisible(visible: Boolean) = ViewVisibilityUtils.setVisibleOrGone(this, visible)
