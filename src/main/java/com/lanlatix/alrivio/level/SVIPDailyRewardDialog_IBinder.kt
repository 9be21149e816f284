/*
 * Fills a SVIPDailyRewardDialog's title, imgUrl and text from its arguments bundle; with no bundle
 * each field keeps its value, and a missing key yields null.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SVIPDailyRewardDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as SVIPDailyRewardDialog
        dialog.title = if (dialog.arguments == null) dialog.title else dialog.arguments?.getString("key_title")
        dialog.imgUrl = if (dialog.arguments == null) dialog.imgUrl else dialog.arguments?.getString("key_image_url")
        dialog.text = if (dialog.arguments == null) dialog.text else dialog.arguments?.getString("key_desc")
    }
}
