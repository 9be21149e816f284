/*
 * Receives the drawable a controller produces, or null when the controller releases it.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable

interface DrawableContainer {
    /**
     * 设置svga资源
     * @param svgaDrawable SVGADrawable
     */
    fun setSvgaDrawable(svgaDrawable: SVGADrawable?)
}
