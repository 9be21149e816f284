/*
 * Moves the selection to the tapped pair item, matched by info.id, and notifies only the rows
 * whose isSelected flag changed.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import item.StoreItemWrapper
import storeholder.StoreItemSelectListener as ItemSelectListener

/**
 * 配对类商品item选中事件
 */
class PairGoodSelectListener(
    private val adapter: MultiTypeListAdapter<StoreItemWrapper>
) : ItemSelectListener {
    override fun onItemSelected(item: StoreItemWrapper) {
        // Tapping the item that is already selected changes nothing and notifies no row.
        if (item.isSelected) return
        // Each index maps to itself if its flag flips, else to -1. For example, with A selected in
        // [A, B, C], tapping C notifies rows 0 and 2.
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
