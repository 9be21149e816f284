package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

/**
 * getSource is the folder for downloaded share images, getMetaDesc the deep-link host, getMetaTitle
 * the iOS bundle id and getMetaImageUrl the App Store id of the dynamic links.
 */
interface ShareConfig {
    fun getSource(): String
    fun getMetaTitle(): String
    fun getMetaDesc(): String
    fun getMetaImageUrl(): String

    fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String
}
