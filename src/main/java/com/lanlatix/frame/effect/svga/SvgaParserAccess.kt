package com.lanlatix.frame.effect.svga

import com.opensource.svgaplayer.SVGAParser

/**
 * The shared parser, for callers outside this package's files.
 */
fun getParser(): SVGAParser = parser

fun getSVGAParser(): SVGAParser = parser

fun svgaParser(): SVGAParser = parser

fun sharedSvgaParser(): SVGAParser = parser
