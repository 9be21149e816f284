/*
 * Share image URLs, resolved once when this object initializes from storage paths through the
 * app's OSS service, and exposed to Java as fields.
 */
package app.share.images

import com.lanlatix.alrivio.App

object GameShareImages {
    @JvmField
    val gameTabShareImage = App.instance.aliyunOssService.getObjectUrl("/share/game_tab_share.png")
    @JvmField
    val gameEldeViaImage = App.instance.aliyunOssService.getObjectUrl("/share/game_mic_grab.png")
}
