/*
 * Observes an avatar-frame decoration result and sets the SVGA view's visibility from it. A
 * DecorEmpty result hides the view, and so does an AvatarFrameDecor without a video entity. A
 * frame that has a video makes the view visible and plays it scaled.
 */
package com.lanlatix.alrivio.couple.fragment

import android.view.View
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorEmpty
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource2

/**
 * 定义处理 getUserFrame 接口结果的实现类
 */
internal class CoupleFragmentGetUserFrameClosure(
    private val scaleSVGAImageView: ScaleSVGAImageView
) : Function1<Resource2<out DecorItem>, Unit> {
    override fun invoke(result: Resource2<out DecorItem>) {
        // Loading or failed results leave the view as it was, and any other DecorItem subtype also
        // changes nothing.
        if (result is Resource2.Success) {
            when (val decor = result.data) {
                is DecorEmpty -> scaleSVGAImageView.visibility = View.GONE
                is AvatarFrameDecor -> {
                    val svga = decor.svgaVideoEntity ?: run {
                        scaleSVGAImageView.visibility = View.GONE
                        // Returning from invoke skips the VISIBLE and play steps below.
                        return
                    }
                    scaleSVGAImageView.visibility = View.VISIBLE
                    // The dynamic entity and the scale come from the same decor, so the animation
                    // is drawn at that decor's scale.
                    scaleSVGAImageView.setVideoScaled(svga, decor.svgaDynamicEntity, decor.scale)
                }
            }
        }
    }
}
