/*
 * Carries SVGA player options; every field has a default, so a no-argument instance clears after
 * detach and uses Forward fill.
 */
package com.lanlatix.alrivio.effect

import app.cache.Provider2
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGADynamicEntity

data class SVGAExtraConfig(
    val dynamicEntitySupplier: Provider2<SVGADynamicEntity>? = null,
    val clearsAfterDetached: Boolean = true,
    val fillMode: FillMode = FillMode.Forward
)
