package message

/**
 * What a room chat message carries; the message's type says which subclass it is.
 */
abstract class MessageContent
