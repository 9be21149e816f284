/*
 * An avatar-frame decoration that chooses which effect resource to play. It uses the newer dynamic
 * resource when that resource is present and TCEffectManager reports its license ready. Otherwise
 * it falls back to the plain url, played as SVGA.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.alrivio.effect.EffectAnimType
import com.lanlatix.alrivio.effect.EffectResource
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 装饰对象
 * */
data class DecorateItem(
    val url: String,
    val ratio: Float,
    // 扩展配置
    val extraConfig: GoodsExtraConfig?,

    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    private val newDynamicResourceUrl: String?,
    @SerializedName("newAnimType")
    private val newAnimType: Int,
) : DecorData(DecorType.AVATAR_FRAME) {
    /**
     * The ratio, extraConfig and newAnimType fields are ignored here, so a change to only those
     * still counts as the same item.
     */
    override fun isSameAs(newItem: DecorData): Boolean {
        return newItem is DecorateItem
                && url == newItem.url
                && newDynamicResourceUrl == newItem.newDynamicResourceUrl
    }

    /**
     * An empty newDynamicResourceUrl gives url with the SVGA type whatever the license state. A
     * non-empty url while the license is not ready gives the same fallback. Only when both
     * conditions hold is the new url used, with newAnimType passed through unchanged.
     */
    fun toEffectResource() = if (newDynamicResourceUrl.isNullOrEmpty() || !TCEffectManager.isLicenseReady()) {
        // 不支持新动效
        EffectResource(
            resourceUrl = url,
            animType = EffectAnimType.SVGA.type, // 仅 SVGA
        )
    } else {
        // 支持新动效
        EffectResource(
            resourceUrl = newDynamicResourceUrl,
            animType = newAnimType
        )
    }

    override fun toString(): String {
        return "AvatarFrameDecor(url=$url, ratio=$ratio, extraConfig=$extraConfig, newDynamicResourceUrl=$newDynamicResourceUrl, newAnimType=$newAnimType)"
    }
}
