/*
 * Callback that receives the chat choice list after a change.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

fun interface ChatChoiceListCallback {
    fun onChatChoicesChanged(choiceChanged: List<ChatChoiceModel>)
}
