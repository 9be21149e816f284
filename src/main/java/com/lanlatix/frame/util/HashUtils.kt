package com.lanlatix.frame.util

import java.security.MessageDigest

object HashUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    fun md5Hex(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
