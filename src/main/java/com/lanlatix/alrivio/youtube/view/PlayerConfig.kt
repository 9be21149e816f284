package com.lanlatix.alrivio.youtube.view

/**
 * The player page's origin and the YouTube iframe player's parameters, as the script object the
 * page passes to YT.Player.
 */
class PlayerConfig(val baseUrl: String, val playerVars: String) {

    companion object {

        private const val ORIGIN = "https://www.youtube.com"

        /**
         * No YouTube controls, related videos, annotations or fullscreen: the app's own controls
         * cover the player.
         */
        fun build(): PlayerConfig = PlayerConfig(
            ORIGIN,
            "{autoplay: 0, controls: 0, enablejsapi: 1, fs: 0, rel: 0, iv_load_policy: 3, modestbranding: 1, playsinline: 1, origin: '$ORIGIN'}"
        )
    }
}
