package vip

import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.module.level.LevelModule
import viewutil.gone
import viewutil.show

/**
 * Shows a user's SVIP level as its label image; the view is hidden for users without SVIP and for
 * levels whose config has no label.
 */
object SVipLevelRenderer {

    fun render(svipLevel: Int, sVipLevelView: NetworkImageView) {
        val labelUrl = if (svipLevel > 0) LevelModule.getSvipConfig(svipLevel)?.labelUrl else null
        if (labelUrl.isNullOrEmpty()) {
            sVipLevelView.gone()
        } else {
            sVipLevelView.show()
            sVipLevelView.setImageUrl(labelUrl)
        }
    }
}
