/*
 * Extension helpers on nullable receivers that build an SvgaRequest from a string, file or Uri, or
 * return null for null or empty input.
 */
package com.opensource.svgaplayer.control

import android.net.Uri
import app.cache.UriHelper
import java.io.File

/**
 * The string is turned into an asset uri, not parsed as a general uri.
 */
fun String?.fromString(): SvgaRequest? {
    return if (this.isNullOrEmpty()) return null
    else {
        SvgaRequest(UriHelper.assetUri(this))
    }
}

/**
 * A file that does not exist yields null.
 */
fun File?.fromFile(): SvgaRequest? {
    return if (this == null || !this.exists()) return null
    else {
        SvgaRequest(UriHelper.fileUri(this))
    }
}

fun Uri?.fromUri(): SvgaRequest? {
    return if (this == null) return null
    else {
        SvgaRequest(this)
    }
}

fun String?.fromUriString(): SvgaRequest? {
    return if (this.isNullOrEmpty()) return null
    else {
        SvgaRequest(Uri.parse(this))
    }
}
