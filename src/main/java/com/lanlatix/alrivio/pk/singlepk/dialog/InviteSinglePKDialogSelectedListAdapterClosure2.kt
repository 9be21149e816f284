package com.lanlatix.alrivio.pk.singlepk.dialog

import binder.ContributionItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import model.ContributionItem

/**
 * 选中列表 adapter 延时加载
 */
internal object InviteSinglePKDialogSelectedListAdapterClosure2 : () -> MultiTypeListAdapter<ContributionItem> {
    /**
     * Builds the same kind of adapter as the main list, but as a separate instance for the
     * selected list.
     */
    override fun invoke(): MultiTypeListAdapter<ContributionItem> {
        return MultiTypeListAdapter(ContributionItemBinder())
    }
}
