package message

/**
 * The content of a message whose type this version does not know.
 */
class UnknownContent : MessageContent()
