package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

/**
 * Supplies the cache directory prefix and the default link metadata.
 */
interface ShareConfig {
    val source: String
    val metaTitle: String
    val metaDesc: String
    val metaImageUrl: String

    fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String
}
