/*
 * Builds the couple list adapter from a new CoupleListDiffCallback, which is used to compare items
 * of type CoupleListItem.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import coupleui.CoupleListDiffCallback
import couplemodel.CoupleListItem

/**
 * 定义 CoupleFragmentListAdapterClosure2 用于在 lazy 中创建 adapter
 */
internal object CoupleFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<CoupleListItem>> {
    override fun invoke(): MultiTypeListAdapter<CoupleListItem> {
        // Each call creates a fresh adapter, so callers keep one instance only by caching it.
        return MultiTypeListAdapter(CoupleListDiffCallback())
    }
}
