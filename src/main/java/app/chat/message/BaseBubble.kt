/*
 * Sealed root type whose subclasses in this package each override uid.
 */
package app.chat.message

sealed class BaseBubble(open val uid: Long)
