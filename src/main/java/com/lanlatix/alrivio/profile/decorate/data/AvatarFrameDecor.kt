package com.lanlatix.alrivio.profile.decorate.data

import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * A user's avatar frame: its animation and icon urls and, once the animation was parsed for
 * showing, the parsed animation with its dynamic parts, drawn at [scale] of the avatar's size.
 */
class AvatarFrameDecor(
    val svgaUrl: String,
    val iconUrl: String,
    val extraConfig: GoodsExtraConfig?,
    val svgaVideoEntity: SVGAVideoEntity?,
    val svgaDynamicEntity: SVGADynamicEntity?,
    val scale: Float = 1f,
) : DecorItem(DecorType.AVATAR_FRAME)
