/*
 * Chat bubble subtype that carries a QuickText along with the uid passed up to BaseBubble.
 */
package app.chat.message

import app.zalvovo.dto.QuickText

data class QuickTextBubble(
    override val uid: Long,
    val quickText: QuickText
) : BaseBubble(uid) {
    override fun toString(): String {
        return "QuickTextBubble(uid=$uid, quickText=$quickText)"
    }
}
