/*
 * Narrows KeyedCache to String keys that resolve to File objects.
 */
package com.opensource.svgaplayer.disk

import java.io.File

interface FileKeyedCache : KeyedCache<String, File, Void>
