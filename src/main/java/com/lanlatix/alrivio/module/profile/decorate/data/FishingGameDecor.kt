/*
 * A FISHING_GAME decoration holding an open flag and a url.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

// 钓鱼相关解析配置
data class FishingGameDecor(
    val isOpen: Boolean,
    val url: String
) : DecorData(DecorType.FISHING_GAME) {
    override fun isSameAs(newItem: DecorData): Boolean {
        // Matches only when both the flag and the url equal the other item's.
        return newItem is FishingGameDecor && isOpen == newItem.isOpen && url == newItem.url
    }

    override fun toString(): String {
        return "FishingGameDecor(open=$isOpen, url=$url)"
    }
}
