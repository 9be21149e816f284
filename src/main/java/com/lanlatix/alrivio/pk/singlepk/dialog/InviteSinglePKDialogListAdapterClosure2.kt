/*
 * Builds the adapter for the main member list: a multi-type list adapter registered with a single
 * contribution item binder.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import binder.PlayCenterItemBinder as ContributionItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.room.data.DiffableItem as ContributionItem

/**
 * 列表 adapter 延时加载
 */
internal object InviteSinglePKDialogListAdapterClosure2 : () -> MultiTypeListAdapter<ContributionItem> {
    override fun invoke(): MultiTypeListAdapter<ContributionItem> {
        // Each call creates a new adapter and binder, so the caller has to keep the returned
        // instance for the list.
        return MultiTypeListAdapter(ContributionItemBinder())
    }
}
