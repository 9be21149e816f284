package com.lanlatix.frame.util

/**
 * Host and path of [url] without scheme, query or fragment, so one package keeps one name across
 * links that only differ in their query.
 */
fun uriPath(url: String): String = url.getHostPath()
