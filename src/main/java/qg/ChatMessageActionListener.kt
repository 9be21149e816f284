package qg

import android.view.View
import chat.content.SayHiMessageData
import chatlistener.AvatarClickListener
import message.ChatMessage

/**
 * What a room chat line can ask of the chat: the long-press menu of a message, greeting a member
 * who entered and the gift offered with a greeting.
 */
interface ChatMessageActionListener : AvatarClickListener {
    fun popupMessageOpWindow(view: View, message: ChatMessage)

    fun sayHi(uid: Long, message: ChatMessage)

    fun showSayHi(): Boolean

    fun sendSayHiGift(sayHiData: SayHiMessageData)
}
