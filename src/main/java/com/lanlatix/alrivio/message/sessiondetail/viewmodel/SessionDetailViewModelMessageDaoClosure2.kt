/*
 * Returns the message DAO from the MessageDatabase instance each time it is invoked.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.alrivio.message.datasource.MessageDatabase
import messagestore.MessageStore

internal object SessionDetailViewModelMessageDaoClosure2 : () -> MessageStore {
    override fun invoke(): MessageStore {
        return MessageDatabase.getInstance().getMessageDao()
    }
}
