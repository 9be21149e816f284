package com.lanlatix.frame.share.data

/**
 * Share channel
 *
 * @property packageName The package name of the app
 * @property requestCode The request code of the share intent
 */
enum class ShareChannel(val packageName: String, val requestCode: Int) {
    // 分享到 Facebook
    FB("com.facebook.katana", 0),

    // 分享到 WhatsApp
    WHATSAPP("com.whatsapp", 3001),

    // 分享到系统分享面板
    SYSTEM("", 3002);

    companion object {
        @JvmStatic
        fun getChannelByRequestCode(requestCode: Int): ShareChannel? {
            // Returns the first channel whose requestCode matches, or null when none does; FB uses
            // 0, so a request code of 0 maps to FB.
            return values().find { it.requestCode == requestCode }
        }
    }
}
