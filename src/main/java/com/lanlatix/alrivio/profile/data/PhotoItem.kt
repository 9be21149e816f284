package com.lanlatix.alrivio.profile.data

/**
 * One photo of the photo wall: a remote [url] once uploaded, a local [filePath] while it is not.
 */
data class PhotoItem(
    var url: String? = null,
    val filePath: String? = null
)
