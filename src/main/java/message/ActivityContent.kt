package message

/**
 * A room activity's line in the chat.
 */
class ActivityContent : MessageContent()
