package com.lanlatix.frame.ext

/**
 * Drops control and invisible format characters (direction overrides, zero-width marks) that
 * would scramble how the text is shown; other characters are kept in order.
 */
fun String.filterSpecialChars(): String {
    return filterNot { Character.isISOControl(it) || Character.getType(it) == Character.FORMAT.toInt() }
}
