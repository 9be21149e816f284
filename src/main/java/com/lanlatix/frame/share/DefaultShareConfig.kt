/*
 * Implements ShareConfig by returning an empty string from all four getters and from
 * buildDynamicLink, whatever link type is passed.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

class DefaultShareConfig : ShareConfig {
    override fun getSource(): String = ""
    override fun getMetaDesc(): String = ""
    override fun getMetaImageUrl(): String = ""
    override fun getMetaTitle(): String = ""

    override fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String = ""

}
