/*
 * On each call, produces a new MultiTypeListAdapter of GuardItem entries, rendered by a freshly
 * created GuardItemViewBinder.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import v7.FamilyService as GuardItem
import viewbinder.GuardItemViewBinder

internal object GuardActivityListAdapterClosure2 : () -> MultiTypeListAdapter<GuardItem> {
    override fun invoke(): MultiTypeListAdapter<GuardItem> {
        return MultiTypeListAdapter(GuardItemViewBinder())
    }
}
