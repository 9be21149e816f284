/*
 * Builds a multi-type list adapter for message items that renders every item through one
 * session-detail item binder.
 */
package com.lanlatix.alrivio.message.ai

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.message.sessiondetail.SessionDetailItemBinder
import chat.MessageItem

internal object ChatAISessionDetailDialogListAdapterClosure2 : () -> MultiTypeListAdapter<MessageItem> {
    override fun invoke(): MultiTypeListAdapter<MessageItem> {
        // Each call creates a new adapter and a new binder.
        return MultiTypeListAdapter(SessionDetailItemBinder())
    }
}
