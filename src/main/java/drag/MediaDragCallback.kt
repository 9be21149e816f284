/*
 * Drives ItemTouchHelper reordering of the moment media grid in all four directions, reading the
 * adapter's items to find the add button. The add button cannot be picked up (no movement flags)
 * and cannot be a drop target (onMove returns false), so it keeps its slot. Each accepted swap
 * reaches the listener as a pair of positions, and onDragEnded fires once the dragged view is
 * cleared.
 */
package drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import momentdata.MomentMediaItem

/**
 * Lets the media of a moment being written be dragged into another order in their grid; the add
 * button neither moves nor takes another item's place.
 */
class MediaDragCallback(
    private val listener: MediaDragListener,
    private val adapter: MultiTypeAdapter
) : ItemTouchHelper.Callback() {

    interface MediaDragListener {
        fun onMoved(fromPosition: Int, toPosition: Int)

        fun onDragEnded()
    }

    /**
     * getOrNull treats a position outside the list, such as NO_POSITION (-1), as not the add
     * button.
     */
    private fun isAddButton(position: Int): Boolean =
        (adapter.items.getOrNull(position) as? MomentMediaItem)?.isAddButton == true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (isAddButton(viewHolder.bindingAdapterPosition)) return 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Refusing here leaves the dragged item hovering over the add button without any swap
        // being reported.
        if (isAddButton(target.bindingAdapterPosition)) return false
        listener.onMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after the base class resets the view, whether or not any swap happened.
        listener.onDragEnded()
    }
}
