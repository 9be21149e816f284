/*
 * Single-selection handler for the invite type list. It marks every item of the clicked type as
 * selected and clears all others. A set collects the changed positions so each row is refreshed
 * once. For example, with [Couple selected, Friend], clicking Friend clears row 0, selects row 1
 * and refreshes both.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import coupledata.InviteTypeItem
import listener.ItemSelectListener

class TypeSelectListener(private val adapter: MultiTypeListAdapter<InviteTypeItem>) : ItemSelectListener {
    // Selects the clicked type, deselects the others and refreshes only the changed rows.
    override fun onItemSelected(item: InviteTypeItem) {
        // Clicking an item that is already selected changes nothing and refreshes no rows.
        if (item.isSelected) return

        val changedPositionSet = mutableSetOf<Int>()
        adapter.items.forEachIndexed { index, next ->
            val nextItem = next as? InviteTypeItem ?: return@forEachIndexed
            if (nextItem.type == item.type) {
                nextItem.isSelected = true
                changedPositionSet.add(index)
            } else if (nextItem.isSelected) {
                nextItem.isSelected = false
                changedPositionSet.add(index)
            }
        }
        for (position in changedPositionSet) {
            adapter.notifyItemChanged(position)
        }
    }
}
