package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

/**
 * Every value is empty, so the cache path falls back to the file name alone and link metadata
 * stays blank.
 */
class DefaultShareConfig : ShareConfig {
    override val source: String
        get() = ""
    override val metaDesc: String
        get() = ""
    override val metaImageUrl: String
        get() = ""
    override val metaTitle: String
        get() = ""

    override fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String = ""

}
