package chatmodel

/**
 * Room chat content that can mention users; the chat points the current user to the last message
 * that mentions them.
 */
interface AtMeContent {
    val isAtMe: Boolean
}
