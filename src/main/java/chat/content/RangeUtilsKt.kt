/*
 * Treats two chat messages as the same range when their type, roomId, sendUid and ts all match;
 * content is not compared.
 */
package chat.content

/**
 * 相同的消息范围
 */
fun ChatMessage.isSameRange(other: ChatMessage): Boolean {
    return this.type == other.type && this.roomId == other.roomId && this.sendUid == other.sendUid &&
            this.ts == other.ts
}
