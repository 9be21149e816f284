/*
 * Pairs a cache directory with the size and age limits that apply to it.
 */
package com.opensource.svgaplayer.disk

import java.io.File

interface CacheDescriptor {
    val path: File
    val config: CacheLimits
}
