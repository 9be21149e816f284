/*
 * Applies a level's VIP config to views: a name text gradient, a medal icon and a background
 * image, each looking the config up in LevelModule by level.
 */
package level

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.module.level.LevelModule
import app.ui.util.applyHorizontalGradient

internal fun applyNameGradient(level: Int, nameTv: AppCompatTextView) {
    val config = LevelModule.getVipConfig(level)
    // A gradient needs both vipColorName true and a non-empty privilegeIds list, which serves as
    // the colors stretched from position 0 to 1.
    val useGradient = config?.vipColorName == true
    val gradientColors = LevelModule.getVipConfig(level)?.privilegeIds
    if (useGradient && !gradientColors.isNullOrEmpty()) {
        nameTv.applyHorizontalGradient(
            gradientColors,
            positions = listOf(0f, 1f)
        )
    } else {
        // Clearing the shader makes a view that got a gradient earlier show plain text again.
        nameTv.paint.shader = null
    }
}

internal fun bindVipMedal(level: Int, vipMedalIv: NetworkImageView) {
    val config = LevelModule.getVipConfig(level)
    val medal = config?.parseNewMedal()
    // A missing config, a missing medal or an empty icon all hide the view.
    if (medal?.icon.isNullOrEmpty()) {
        vipMedalIv.visibility = View.GONE
    } else {
        vipMedalIv.visibility = View.VISIBLE
        vipMedalIv.setImageUrl(medal?.icon)
    }
}

internal fun bindBackground(level: Int, bgIv: NetworkImageView) {
    val config = LevelModule.getVipConfig(level)
    // Unlike bindVipMedal, visibility is left as it is.
    bgIv.setImageUrl(config?.vipOnlineListBg)
}
