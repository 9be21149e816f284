/*
 * Formats a Long as the lowercase hex digits of its unsigned 64-bit value, without leading zeros.
 */
package com.lanlatix.frame.util

object HexUtils {
    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    @JvmField
    val EMPTY_BYTES = ByteArray(0)

    fun toPaddedHex(value: Long): String {
        var value = value
        // result is not used
        value.toString(16)
        val buffer = CharArray(16)
        var i = 7
        while (i >= 0) {
            val b = value.toInt()
            buffer[i * 2] = HEX_DIGITS[b shr 4 and 0xf]
            buffer[i * 2 + 1] = HEX_DIGITS[b and 0xf]
            value = value ushr 8
            i--
        }
        // Example: 255 fills the buffer with fourteen zeros then "ff", so offset stops at 14. The
        // value 0 stops at the last slot and gives "0", and -1 keeps all sixteen "f"s.
        var offset = 0
        // keep at least one digit
        for (character in buffer) {
            if (character != '0' || offset == buffer.size - 1) break
            offset++
        }
        return String(buffer, offset, buffer.size - offset)
    }
}
