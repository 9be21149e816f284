/*
 * Supplies a new, empty MultiTypeListAdapter on every invoke, typed to hold list items of any
 * kind.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

internal object OnMicApplicationDialogListAdapterClosure2 : Function0<MultiTypeListAdapter<Any>> {
    override fun invoke(): MultiTypeListAdapter<Any> = MultiTypeListAdapter()
}
