/*
 * Copies six string extras from a BottomShareDialog's arguments into its matching fields. When
 * arguments is null, each field is assigned its own value, so values set earlier are kept. When
 * arguments exist, a missing key yields null and overwrites any earlier value.
 */
package com.lanlatix.alrivio.share.ui

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class BottomShareDialog_IBinder :ArgumentBinder{
    override fun bind(target: Any) {
        // Any target other than a BottomShareDialog makes this cast throw ClassCastException.
        val t = target as BottomShareDialog
        t.shareImageUrl = if (t.arguments == null) {
            t.shareImageUrl
        } else {
            t.arguments?.getString("extra_share_image_url")
        }
        t.deeplink = if (t.arguments == null) {
            t.deeplink
        } else {
            t.arguments?.getString("extra_share_deeplink")
        }
        t.shareLink = if (t.arguments == null) {
            t.shareLink
        } else {
            t.arguments?.getString("extra_share_link")
        }
        t.shareText = if (t.arguments == null) {
            t.shareText
        } else {
            t.arguments?.getString("extra_share_text")
        }
        t.source = if (t.arguments == null) {
            t.source
        } else {
            t.arguments?.getString("extra_share_source")
        }
        t.shareSuffixText = if (t.arguments == null) {
            t.shareSuffixText
        } else {
            t.arguments?.getString("extra_share_suffix_text")
        }
    }
}
