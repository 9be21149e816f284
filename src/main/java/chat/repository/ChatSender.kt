/*
 * Declares sending a message, with an optional uid list, and returns the result as observable
 * LiveData.
 */
package chat.repository

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.message.data.MessageType
import app.settings.Result2

interface ChatSender {

    fun sendMessage(
        uuid: String,
        sendUid: Int,
        type: MessageType,
        uids: List<Long>? = null
    ): LiveData<Result2<Any>>
}
