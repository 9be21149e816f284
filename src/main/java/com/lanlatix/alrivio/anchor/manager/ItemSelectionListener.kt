/*
 * Keeps a single-choice radio list consistent: selecting an option turns it on, turns off any
 * option that was on, and refreshes only the rows that changed.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import itemselect.OnItemSelectListener
import radio.RadioOptionItem

class ItemSelectionListener(
    private val adapter: MultiTypeListAdapter<RadioOptionItem>
) : OnItemSelectListener {
    override fun onItemSelect(item: RadioOptionItem) {
        // Picking the option that is already selected changes nothing and refreshes no rows.
        if (item.isSelected) {
            return
        }
        // 收集需要更新的位置，最后再进行 notify 操作
        val updatedPositions = mutableListOf<Int>()
        adapter.items.forEachIndexed { position, option ->
            val optionItem = option as? RadioOptionItem
            optionItem?.let {
                // Options are matched by id, not by reference. For example, choosing id 3 while id
                // 1 was selected updates and refreshes just those two positions.
                val shouldUpdate = if (optionItem.id == item.id) {
                    optionItem.isSelected = true
                    true
                } else if (optionItem.isSelected) {
                    optionItem.isSelected = false
                    true
                } else {
                    false
                }
                if (shouldUpdate) {
                    updatedPositions.add(position)
                }
            }
        }
        // Rows are refreshed only after the loop, so every flag is final before any row rebinds.
        updatedPositions.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
