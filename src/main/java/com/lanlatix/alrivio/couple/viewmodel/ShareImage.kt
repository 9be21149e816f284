package com.lanlatix.alrivio.couple.viewmodel

/**
 * An image saved for sharing, at [path].
 */
data class ShareImage(val path: String)
