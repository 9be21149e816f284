// Stand-in for the SVGAPlayer renderer's start-up hook: it hands the application context to the
// shared stand-in parser.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.control.SVGAManager

class SvgaInitializer private constructor() {

    fun setup() {
        SVGAParser.shareParser().init(SVGAManager.sContext)
    }

    companion object {
        val instance by lazy { SvgaInitializer() }
    }
}
