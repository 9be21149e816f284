/*
 * Plays a one-off gift effect over a mic seat in an EffectView centred on the avatar.
 * playTrickGift prefers the gift's locally saved effect file and otherwise uses its remote
 * resource URL. It passes that path, its type and the gift's dynamic entity to the effect view in
 * one config.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.room.R
import config.SvgaEffectConfig
import common.LazyFactory

class TrickGiftDecorView(val context: Context) : BaseDecorView(context), TrickGiftDecor {

    private val viewLazy = LazyFactory.lazyOf { EffectView(context) }

    override val decorView: EffectView by viewLazy

    override val decorId: Int = R.id.id_mic_seat_trick_gift

    override val decorLayoutParams: ConstraintLayout.LayoutParams by LazyFactory.lazyOf {
        // Square at 1.6 times the seat baseSize, centred on the avatar decor; baseSize 100 gives 160 by
        // 160.
        ConstraintLayout.LayoutParams((baseSize * 1.6f).toInt(), (baseSize * 1.6f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun playTrickGift(giftInfo: GiftInfo) {
        // A non-empty effectSavePath wins as a FILE path. A null or empty one falls back to
        // resourceUrl as a URL, so an effectSavePath of "" with a set resourceUrl plays from the
        // network.
        val (path, pathType) = when {
            giftInfo.effectSavePath.isNullOrEmpty() -> giftInfo.resourceUrl to PathType.URL
            else -> giftInfo.effectSavePath to PathType.FILE
        }
        // The fallback resourceUrl may itself be null or empty, and then nothing plays.
        if (path.isNullOrEmpty()) return
        // CENTER_CROP fills the square and crops the effect's edges when its aspect ratio differs.
        decorView.play(
            SvgaEffectConfig(
                path,
                pathType,
                mScaleType = ImageView.ScaleType.CENTER_CROP,
                dynamicEntity = giftInfo.getSVGAGiftDynamicEntity()
            )
        )
    }
}
