/*
 * Moves the selection to the tapped previewable item, matched by info.id, so only changed rows are
 * redrawn.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import item.StoreItemWrapper
import storeholder.StoreItemSelectListener as ItemSelectListener

/**
 * 可预览类商品item选中事件
 */
class ReviewSelectListener(
    private val adapter: MultiTypeListAdapter<StoreItemWrapper>
) : ItemSelectListener {
    override fun onItemSelected(item: StoreItemWrapper) {
        // An item that is already selected returns at once, so no row is notified.
        if (item.isSelected) return

        // A row keeps its index only when its flag flips. For example, with B selected in [A, B],
        // tapping A yields [0, 1], and both rows are notified.
        adapter.getItems().mapIndexed { index, i ->
            return@mapIndexed if (i is StoreItemWrapper) {
                return@mapIndexed if (i.info.id == item.info.id) {
                    i.isSelected = true
                    index
                } else {
                    if (i.isSelected) {
                        i.isSelected = false
                        index
                    } else {
                        -1
                    }
                }
            } else {
                -1
            }
        }.filterNot { it == -1 }.forEach {
            adapter.notifyItemChanged(it)
        }

    }
}
