/*
 * Declares the sharing operations: sharing text alone, sharing text with an image from a URL or a
 * local path, building a dynamic share link, forwarding activity results, and resolving a Uri from
 * an incoming dynamic-link intent. Shares report through ShareCallback, link building returns a
 * Result, and intent handling reports through UriCallback.
 */
package com.lanlatix.frame.share

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import app.settings.Result2 as Result

interface ShareService {

    /**
     * 文字分享
     */
    fun shareText(activity: Activity, channel: ShareChannel, text: String, callback: ShareCallback)

    /**
     * 图文分享
     */
    fun shareImageText(activity: Activity, channel: ShareChannel, text: String, imageUrl: String, callback: ShareCallback)

    /**
     * 图文分享,图片已标记保存到本地
     */
    fun shareLocalImageText(activity: Activity, channel: ShareChannel, text: String, localPath: String, callback: ShareCallback)

    /**
     * 生成分享链接
     */
    suspend fun generalShareLink(activity: Activity, source: String, deeplink: String, metaTitle: String, metaDesc: String,
                         metaImageUrl: String, minVersion: Int = 0, dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL): Result<String>

    /**
     * activity的onActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Accepts a null intent. The resolved Uri arrives later through the callback and may be null.
     */
    fun handleDynamicLinkIntent(intent: Intent?, callback: UriCallback)
}
