/*
 * Controls medal reordering through ItemTouchHelper in all four directions, gated by
 * enableCallback both for the long-press start and for the movement flags. A moved flag ties the
 * calls together. When a drag begins, onSelectedChanged resets the flag and reports the start, and
 * onMove sets it on each swap. clearView then ends the gesture with onDragEnd if any swap
 * happened, or onDragCancel if none did.
 */
package drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags the worn medals to a new order while [enableCallback] allows it, reporting to [dragListener].
 */
class MedalDragCallback(
    private val enableCallback: () -> Boolean,
    private val dragListener: DragListener
) : ItemTouchHelper.Callback() {

    /**
     * True once the current drag has produced a swap; read in clearView.
     */
    private var moved = false

    interface DragListener {
        fun onDragStart()
        fun onDragEnd()
        fun onDragCancel()
        fun onMoved(fromPosition: Int, toPosition: Int)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // When disabled, no direction is allowed, so even a drag already under way stays put.
        if (!enableCallback()) return makeMovementFlags(0, 0)
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        moved = true
        dragListener.onMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // The flag is reset when a drag starts rather than when it ends, so each new drag
            // begins clean.
            moved = false
            dragListener.onDragStart()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // For example, a long press released in place gives onDragStart then onDragCancel. A drag
        // over neighbouring medals gives onDragStart, one or more onMoved calls, then onDragEnd.
        if (moved) dragListener.onDragEnd() else dragListener.onDragCancel()
    }

    override fun isLongPressDragEnabled(): Boolean = enableCallback()
}
