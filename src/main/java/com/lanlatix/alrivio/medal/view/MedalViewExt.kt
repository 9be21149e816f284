package com.lanlatix.alrivio.medal.view

import com.lanlatix.frame.image.view.NetworkImageView

/**
 * Shows the medal's art; the animated version ([dynamicUrl]) is played by the medal module's view.
 */
fun NetworkImageView.setMedalUrl(url: String, dynamicUrl: String) {
    setImageUrl(url)
}
