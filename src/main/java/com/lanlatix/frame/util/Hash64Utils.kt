/*
 * Computes a 64-bit hash of a byte array, or of a string's UTF-8 bytes, giving 0 for null or empty
 * input. The length seeds the state. Each full 8-byte block is read little-endian, scrambled by
 * multiply and shift, and folded into the state. The 1 to 7 remaining bytes are mixed in as one
 * word, and a last shift-multiply-shift spreads the bits; no state is kept between calls.
 */
package com.lanlatix.frame.util

object Hash64Utils {
    fun hashString64(data: String?): Long {
        // A null and an empty string both map to 0L, the same value hash64 returns for no data.
        return if (data.isNullOrEmpty()) {
            0L
        } else {
            val bytes = data.toByteArray(Charsets.UTF_8)
            hash64(bytes, bytes.size)
        }
    }

    /**
     * Only data[0 until length] is read, so length must not exceed data.size or indexing throws. A
     * length of 0 returns 0L, like null or empty data.
     */
    fun hash64(data: ByteArray?, length: Int): Long {
        return if (data != null && data.isNotEmpty() && length != 0) {
            val m64: Long = -4132994306676758123L
            var v0: Long = 0xe17a1465L
            v0 = v0 xor (length * m64)
            // Example: length 13 gives offset 13 and 7 = 5 and end 8, so one block covers bytes 0
            // to 7 and case 5 mixes bytes 8 to 12.
            val offset = length and 7
            val end = length - offset
            var i = 0
            while (i < end) {
                // Byte i is the lowest and byte i + 7 the highest. The top byte needs no 0xff mask
                // because shifting it left by 56 pushes its sign-extension bits out of the Long.
                var k = (data[i + 7].toLong() shl 56) +
                        ((data[i + 6].toLong() and 0xff) shl 48) +
                        ((data[i + 5].toLong() and 0xff) shl 40) +
                        ((data[i + 4].toLong() and 0xff) shl 32) +
                        ((data[i + 3].toLong() and 0xff) shl 24) +
                        ((data[i + 2].toLong() and 0xff) shl 16) +
                        ((data[i + 1].toLong() and 0xff) shl 8) +
                        (data[i].toLong() and 0xff)
                k = k * m64
                k = k xor (k ushr 47)
                k = k * m64
                v0 = v0 xor k
                v0 *= m64
                i += 8
            }
            // Tail bytes are xored in at the same little-endian positions a block would use,
            // followed by one multiply. An offset of 0 skips this step.
            when (offset) {
                1 -> {
                    v0 = v0 xor (data[end].toLong() and 0xff).toLong()
                    v0 *= m64
                }
                2 -> {
                    v0 = v0 xor ((data[end + 1].toLong() and 0xff) shl 8)
                    v0 = v0 xor (data[end].toLong() and 0xff).toLong()
                    v0 *= m64
                }
                3 -> {
                    v0 = v0 xor ((data[end + 2].toLong() and 0xff) shl 16)
                    v0 = v0 xor ((data[end + 1].toLong() and 0xff) shl 8)
                    v0 = v0 xor (data[end].toLong() and 0xff)
                    v0 *= m64
                }
                4 -> {
                    v0 = v0 xor ((data[end + 3].toLong() and 0xff) shl 24)
                    v0 = v0 xor ((data[end + 2].toLong() and 0xff) shl 16)
                    v0 = v0 xor ((data[end + 1].toLong() and 0xff) shl 8)
                    v0 = v0 xor (data[end].toLong() and 0xff)
                    v0 *= m64
                }
                5 -> {
                    v0 = v0 xor ((data[end + 4].toLong() and 0xff) shl 32)
                    v0 = v0 xor ((data[end + 3].toLong() and 0xff) shl 24)
                    v0 = v0 xor ((data[end + 2].toLong() and 0xff) shl 16)
                    v0 = v0 xor ((data[end + 1].toLong() and 0xff) shl 8)
                    v0 = v0 xor (data[end].toLong() and 0xff)
                    v0 *= m64
                }
                6 -> {
                    v0 = v0 xor ((data[end + 5].toLong() and 0xff) shl 40)
                    v0 = v0 xor ((data[end + 4].toLong() and 0xff) shl 32)
                    v0 = v0 xor ((data[end + 3].toLong() and 0xff) shl 24)
                    v0 = v0 xor ((data[end + 2].toLong() and 0xff) shl 16)
                    v0 = v0 xor ((data[end + 1].toLong() and 0xff) shl 8)
                    v0 = v0 xor (data[end].toLong() and 0xff)
                    v0 *= m64
                }
                7 -> {
                    v0 = v0 xor ((data[end + 6].toLong() and 0xff) shl 48)
                    v0 = v0 xor ((data[end + 5].toLong() and 0xff) shl 40)
                    v0 = v0 xor ((data[end + 4].toLong() and 0xff) shl 32)
                    v0 = v0 xor ((data[end + 3].toLong() and 0xff) shl 24)
                    v0 = v0 xor ((data[end + 2].toLong() and 0xff) shl 16)
                    v0 = v0 xor ((data[end + 1].toLong() and 0xff) shl 8)
                    v0 = v0 xor (data[end].toLong() and 0xff)
                    v0 *= m64
                }
            }
            // The final xor-shift, multiply and xor-shift fold the high bits back into the low
            // bits of the result.
            v0 = v0 xor (v0 ushr 47)
            v0 *= m64
            v0 xor (v0 ushr 47)
        } else {
            0L
        }
    }
}
