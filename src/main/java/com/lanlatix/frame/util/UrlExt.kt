package com.lanlatix.frame.util

import java.net.URL

/**
 * The text as a URL, or null when it is empty or no URL.
 */
fun String.toUrl(): URL? = if (isBlank()) null else runCatching { URL(this) }.getOrNull()
