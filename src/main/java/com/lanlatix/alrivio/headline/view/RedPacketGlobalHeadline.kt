/*
 * Shows a global headline banner for a red-packet broadcast. bindNotify checks the broadcast URI
 * and passes the nested red-packet payload to bindRedPacket. bindRedPacket starts the SVGA effect,
 * fills the avatar and title from the first packet, restyles the shared headline layout, and wires
 * the button so headlineOpListener is asked to enter the packet's room. The animation starts
 * inside the parser's completion callback, so it can begin after the texts are already set.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.GlobalHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.RoomRedPacketQueueNotify as RedPacketNotify
import viewutil.ViewVisibilityUtils

class RedPacketGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this view
     * itself.
     */
    private val binding = GlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        // Any other URI, or a matching broadcast whose red-packet payload is null, leaves the view
        // unchanged.
        if (notify.broadcastUri == RoomNotifyType.SendRedPacket.uri) {
            notify.roomRedPacketQueueNotify?.let {
                bindRedPacket(it)
            }
        }
    }

    fun playEffect() {
        parser.decodeFromAssets("headline_red_packet_global.svga", object : SVGAParser.ParseCompletion {
            // On a decode error nothing happens, and svgaView keeps whatever drawable it already
            // had.
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The callback can arrive after the hosting activity has started finishing; it
                // then returns without touching any view.
                if (ActivityUtils.isFinishing(ViewVisibilityUtils.getActivity(this@RedPacketGlobalHeadline))) return
                val drawable = SVGADrawable(videoItem)
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.startAnimation()
            }

        })
    }

    fun bindRedPacket(info: RedPacketNotify?) {
        if (info == null) return

        playEffect()

        // Only the first packet's sender is shown. With an empty list, the avatar and title keep
        // their earlier values.
        val item = info.redPackets.getOrNull(0)
        if (item != null) {
            binding.ivAvatar.setImageUrl(item.getSenderAvatarUrl())
            binding.tvTitle.text = item.senderName
        }

        binding.tvBroadcast.text = ResourceUtils.getString(R.string.headline_send_lucky_bag)
        binding.ivRightIcon.setActualImageResource(R.drawable.headline_red_packet_ic)
        binding.btnPlay.setBackgroundResource(R.drawable.headline_open_btn_bg)
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_open)
        binding.btnPlay.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF1C3D))

        // The listener captures info, so a click uses the room of the most recent bind. A roomId
        // of 0 or below makes the click do nothing.
        binding.btnPlay.setOnClickListener {
            if (info.roomId > 0) {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendRedPacket, Bundle().apply {
                    putLong("extra_room_id", info.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.RED_PACKET_HEADLINE.from)
                })
            }
        }
    }

}
