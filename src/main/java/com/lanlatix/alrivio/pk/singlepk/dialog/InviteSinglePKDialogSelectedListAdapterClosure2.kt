/*
 * Builds the adapter for the selected-member list. It uses the same binder type as the main list,
 * so selected items render the same way there.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import binder.PlayCenterItemBinder as ContributionItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.room.data.DiffableItem as ContributionItem

/**
 * 选中列表 adapter 延时加载
 */
internal object InviteSinglePKDialogSelectedListAdapterClosure2 : () -> MultiTypeListAdapter<ContributionItem> {
    override fun invoke(): MultiTypeListAdapter<ContributionItem> {
        // Each call returns a new instance, separate from the main list's adapter.
        return MultiTypeListAdapter(ContributionItemBinder())
    }
}
