/*
 * Applies an avatar-frame decoration result to two views: a static cover and an SVGA animation
 * view. Only Success results change either view. An AvatarFrameDecor with a video entity plays the
 * scaled animation over a hidden cover. Any other decor shows the cover and removes the animation,
 * unless it is DecorEmpty, which removes both.
 */
package com.lanlatix.alrivio.couple.comp

import android.view.View
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorEmpty
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource2
import viewutil.gone
import viewutil.invisible
import viewutil.visible

internal class LoveHouseCoupleCardCompShowAvatarFrameClosure(
    private val avatarCover: View,
    private val svagAvatarFrame: ScaleSVGAImageView
) : (Resource2<out DecorItem>) -> Unit {
    override fun invoke(result: Resource2<out DecorItem>) {
        // Results that are not Success leave both views exactly as they were.
        if (result is Resource2.Success) {
            result.data.let { decor ->
                if (decor is AvatarFrameDecor) {
                    if (decor.svgaVideoEntity == null) {
                        avatarCover.visible()
                        svagAvatarFrame.gone()
                    } else {
                        // invisible keeps the cover's layout space while the animation plays,
                        // whereas gone would remove it from layout.
                        avatarCover.invisible()
                        svagAvatarFrame.visible()
                        svagAvatarFrame.setVideoScaled(
                            decor.svgaVideoEntity!!,
                            decor.svgaDynamicEntity,
                            decor.scale
                        )
                    }
                } else {
                    avatarCover.visible()
                    svagAvatarFrame.gone()
                }

                // This check runs after the branch above, so for DecorEmpty the cover first made
                // visible at the else branch is then gone again, leaving neither view shown.
                if (decor is DecorEmpty) {
                    avatarCover.gone()
                    svagAvatarFrame.gone()
                }
            }
        }
    }
}
