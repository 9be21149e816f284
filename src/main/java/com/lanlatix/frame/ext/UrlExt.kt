package com.lanlatix.frame.ext

/**
 * True for an http or https address.
 */
fun String?.isValidUrl(): Boolean = this != null && (startsWith("http://") || startsWith("https://"))
