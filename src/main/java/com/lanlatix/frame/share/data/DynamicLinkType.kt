package com.lanlatix.frame.share.data

/**
 * Dynamic link types
 *
 * @property type The type of the dynamic link
 *
 */
enum class DynamicLinkType(val type: Int) {
    // 普通链接
    NORMAL(0),
    // 邀请链接
    INVITE(1),
}
