/*
 * Appends floats, ints and non-empty strings to a heap ByteBuffer. Each write first calls
 * ensureCapacity, which swaps in a larger buffer that holds the bytes written so far.
 */
package app.buffer

import java.nio.Buffer
import java.nio.ByteBuffer

class ByteBufferWriter(initialCapacity: Int) {
    var buffer: ByteBuffer = ByteBuffer.allocate(initialCapacity.takeIf { it > 16 } ?: 16)

    fun toByteArray(): ByteArray {
        return buffer.array()
    }

    fun ensureCapacity(increment: Int) {
        val position = buffer.position()
        var capacity = buffer.capacity()
        val needed = position + increment
        if (needed <= capacity) return
        while (needed > capacity) {
            // Capacity doubles until the write fits: with capacity 16, position 14 and increment
            // 4, 18 bytes are needed, so the new capacity is 32.
            capacity = capacity shl 1
        }
        val newBuffer = ByteBuffer.allocate(capacity)
        (buffer as Buffer).flip()
        newBuffer.put(buffer)
        buffer = newBuffer
    }

    val position get() = buffer.position()

    fun writeFloat(value: Float) {
        ensureCapacity(4)
        buffer.putFloat(value)
    }

    fun writeInt(value: Int) {
        ensureCapacity(4)
        buffer.putInt(value)
    }

    fun writeString(s: String?) {
        if (s.isNullOrEmpty()) return
        val bytes = s.toByteArray()
        ensureCapacity(bytes.size)
        buffer.put(bytes)
    }
}
