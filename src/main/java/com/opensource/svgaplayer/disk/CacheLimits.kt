/*
 * Declares the two bounds a cache reads: maximum total size and maximum entry age.
 */
package com.opensource.svgaplayer.disk

interface CacheLimits {
    val maxSize: Long
    val maxAge: Long
}
