/*
 * Creates a holder for a container and passes it the context.
 */
package com.opensource.svgaplayer.control

import android.content.Context

fun createHolder(context: Context?, svgaContainer: DrawableContainer): SvgaDrawableHolder {
    return SvgaDrawableHolder(svgaContainer).apply { initContext(context) }
}
