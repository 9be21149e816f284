/*
 * Returns the message_chat_ai_busy string through ResourceUtils, looking it up again on every call
 * rather than caching it.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.message.R

internal object SessionDetailViewModelChatAIBusyContentClosure2 : () -> String {
    override fun invoke(): String {
        return ResourceUtils.getString(R.string.message_chat_ai_busy)
    }
}
