/*
 * Passes list diff results to a RecyclerView adapter as range notifications. When
 * refreshOnFullChange is set, an insert or change covering every item, or a removal that leaves
 * zero items, triggers a full data-set refresh instead.
 */
package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterListUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val refreshOnFullChange: Boolean,
) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        // Example: inserting 5 items while the adapter reports 5 items in total means the list was
        // empty before, so it refreshes fully.
        if (refreshOnFullChange && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeInserted(position, count)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // Here the check is on the count that remains, not on the removed count.
        if (refreshOnFullChange && adapter.itemCount == 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (refreshOnFullChange && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }
}
