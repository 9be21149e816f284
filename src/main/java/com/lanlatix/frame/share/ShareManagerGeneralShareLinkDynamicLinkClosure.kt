/*
 * Configures a Firebase DynamicLink.Builder as a plain function object. It sets the target link
 * and domain prefix passed in, adds Android parameters keyed by the app's package name and iOS
 * parameters read from ShareManager.config, and tags analytics with the given source.
 */
package com.lanlatix.frame.share

import android.net.Uri
import com.lanlatix.frame.util.AppUtil
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters

internal class ShareManagerGeneralShareLinkDynamicLinkClosure(
    private val realLink: Uri,
    private val linkPrefix: String,
    private val source: String
) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setLink(realLink)// 目標連結
        builder.setDomainUriPrefix(linkPrefix)// 動態連結網域前綴
        // The empty block adds Android parameters holding only the package name.
        builder.androidParameters(AppUtil.getContext().packageName) {
        }
        builder.iosParameters(ShareManager.config.getMetaTitle()) {
            setAppStoreId(ShareManager.config.getMetaImageUrl())
        }
        builder.googleAnalyticsParameters {
            setSource(source)
        }
    }
}
