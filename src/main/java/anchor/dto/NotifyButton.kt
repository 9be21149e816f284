package anchor.dto

/**
 * The optional button of a common global room broadcast; no caller reads its fields yet.
 */
class NotifyButton
