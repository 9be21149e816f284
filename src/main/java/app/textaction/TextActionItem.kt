/*
 * Immutable value pairing a view id and string resource with an enabled flag.
 */
package app.textaction

import androidx.annotation.IdRes
import androidx.annotation.StringRes

internal data class TextActionItem(
    @IdRes
    val viewId: Int,
    @StringRes
    val resId: Int,
    val enable: Boolean,
)
