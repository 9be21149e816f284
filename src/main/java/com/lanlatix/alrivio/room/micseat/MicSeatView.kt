/*
 * Declares the calls through which a seat template drives one mic seat. These cover who sits there
 * and how they look, live state such as speaking, mute and lock, received diamond and coin counts,
 * the room theme's decorations, and one-off effects such as emotions and trick gifts. Because it
 * extends IDexuleMicDecorApi, a seat also receives the deluxe mic mode through onDexuleMic.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.micseat.decor.IDexuleMicDecorApi
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo
import emotionproto.EmotionEvent as EmotionNotify

/**
 * What a seats template tells one mic seat; the seat hands each call to its decors.
 */
interface MicSeatView : IDexuleMicDecorApi {
    fun showAvatar(url: String)
    fun showAvatarFrame(decorItem: DecorItem?)
    /**
     * vipLevel defaults to 0, so callers without VIP data can pass just the name.
     */
    fun showName(name: String, vipLevel: Int = 0)
    fun showMicIndex(index: Int)
    fun showIdentity(integer: Int?)
    fun showSpeaking(speaking: Boolean)
    fun showMute(muted: Boolean)
    /**
     * role is nullable, so a seat must also handle being told there is no role.
     */
    fun showRole(role: MemberRoomRole?)
    fun showDiamonds(diamonds: Long)
    fun showCoins(coins: Long)
    fun showBriroNixStatus(uid: Long, status: BriroNixStatus?)
    fun showLock(locked: Boolean)
    /**
     * speaking comes with the emotion, so the seat gets both pieces of state in one call.
     */
    fun playEmotion(info: EmotionNotify, speaking: Boolean)
    fun playTrickGift(giftInfo: GiftInfo)
    fun showAvatarDecoration(kind: Int, info: RoomDecorateInfo?, defaultResId: Int)
    fun onSeatDecoration(kind: Int, info: RoomDecorateInfo?, defaultResId: Int)
    fun setDiamondsDecorVisibility(visibility: Int)
    fun setCoinsDecorVisibility(visibility: Int)
}
