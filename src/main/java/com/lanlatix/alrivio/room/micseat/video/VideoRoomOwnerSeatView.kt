/*
 * Builds the seat view for the owner position in a video room. It runs the default seat setup,
 * replaces the avatar's empty image, then adds sofa, name, diamonds, coins and BriroNix decors to
 * the seat.
 */
package com.lanlatix.alrivio.room.micseat.video

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecor2
import com.lanlatix.alrivio.room.micseat.decor.CoinsDecorView
import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.micseat.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecorView
import com.lanlatix.alrivio.room.micseat.decor.video.VideoSofaDecorView
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView

class VideoRoomOwnerSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        // This runs after super.initViews(), so the avatar decor set built by the base setup
        // already exists. If no AvatarDecor2 set is registered, the ?. call skips it.
        getDecorSet(AvatarDecor2::class.java)?.forEachDecor { setEmptyResId(R.drawable.room_video_mic_decor_ic) }
        attachDecorView(VideoSofaDecorView(context))
        // The only difference from the member seat is that this name decor gets isOwner = true.
        attachDecorView(NameDecorView(context, isOwner = true, isTextBold = true))
        attachDecorView(DiamondsDecorView(context))
        attachDecorView(CoinsDecorView(context))
        attachDecorView(BriroNixDecorView(context))
    }
}
