/*
 * Supplies a new multi-type list adapter for message items on each call, built with a
 * SessionDetailItemBinder.
 */
package com.lanlatix.alrivio.message.sessiondetail

import chat.MessageItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

internal object SessionDetailActivityListAdapterClosure2 : () -> MultiTypeListAdapter<MessageItem> {
    override fun invoke() = MultiTypeListAdapter<MessageItem>(SessionDetailItemBinder())
}
