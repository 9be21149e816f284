/*
 * Converts objects to keys, resolves keys to resources, and applies or removes keys.
 */
package com.opensource.svgaplayer.disk

interface KeyedCache<K, R, I> {
    fun apply(key: K)

    fun toKey(key: Any): K

    fun fileFor(key: K): R

    fun remove(key: K)
}
