/*
 * Holds a list of uids together with messages, and the message list defaults to empty.
 */
package app.message2

data class MsgLatestResult(
    val uids: List<Long>,
    val msgList: List<MessageContent> = mutableListOf(),
)
