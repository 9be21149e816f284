/*
 * Drives ItemTouchHelper dragging along one axis for the photo list, using the adapter's current
 * items to tell which positions hold the placeholder. The placeholder cannot be picked up
 * (getMovementFlags) and cannot be dropped onto (onMove), so it keeps its slot. Each accepted step
 * reaches the listener as a from/to pair, and onDragCleared fires when the dragged view is
 * released.
 */
package drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import photowall.MediaItem

/**
 * Lets the photos of a horizontal list be dragged into another order; the add placeholder neither
 * moves nor takes another photo's place.
 */
class ItemDragCallback(
    private val listener: Listener,
    private val adapter: MultiTypeAdapter
) : ItemTouchHelper.Callback() {

    interface Listener {
        fun onMoved(fromPos: Int, toPos: Int)

        fun onDragCleared()
    }

    /**
     * getOrNull makes an out-of-range position, such as NO_POSITION (-1) during a layout change,
     * count as not a placeholder.
     */
    private fun isPlaceholder(position: Int): Boolean =
        (adapter.items.getOrNull(position) as? MediaItem)?.isPlaceholder() == true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (isPlaceholder(viewHolder.bindingAdapterPosition)) return 0
        // Only left and right drags are allowed; the swipe flags are 0, so onSwiped is never
        // triggered.
        val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (isPlaceholder(target.bindingAdapterPosition)) return false
        // The listener gets every intermediate swap, so a drag across three photos reports several
        // moves rather than one.
        listener.onMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onDragCleared()
    }
}
