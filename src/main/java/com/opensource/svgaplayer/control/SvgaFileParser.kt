/*
 * Parses an SVGA file into a video entity, given its key.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

fun interface SvgaFileParser {
    fun parse(key: String, file: File): SVGAVideoEntity
}
