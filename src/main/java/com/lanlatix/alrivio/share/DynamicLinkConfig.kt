/*
 * Supplies share settings to the frame's share module: the same link for every link type, the
 * shared image path as the source, and constant metadata strings.
 */
package com.lanlatix.alrivio.share

import com.lanlatix.frame.share.ShareConfig
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.alrivio.file.FilePath

class DynamicLinkConfig : ShareConfig {
    @JvmField
    val domain = "app.example"
    override fun buildDynamicLink(dynamicLinkType: DynamicLinkType): String {
        return "https://link.app.example"
    }

    override fun getSource(): String {
        // Falls back to an empty string when no share image path is set.
        return FilePath.shareImagePath ?: ""
    }

    override fun getMetaImageUrl(): String {
        return "YOUR_APP_STORE_ID"
    }

    override fun getMetaTitle(): String {
        return "com.example.app"
    }

    override fun getMetaDesc(): String {
        return domain
    }

}
