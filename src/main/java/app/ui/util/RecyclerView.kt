/*
 * Stops a RecyclerView from showing any over-scroll effect when dragged past its ends.
 */
package app.ui.util

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.disableOverScroll() {
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}
