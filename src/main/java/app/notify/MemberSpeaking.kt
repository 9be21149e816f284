/*
 * Plain value pairing a position index and uid with a speaking flag.
 */
package app.notify

data class MemberSpeaking(
    val index: Int,
    val uid: Long,
    val speaking: Boolean
)
