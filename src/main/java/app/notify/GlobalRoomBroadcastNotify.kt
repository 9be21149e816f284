/*
 * Envelope for a server-wide room broadcast. It has a required seqId and broadcastUri, plus one
 * nullable field for each typed notification, and each of those defaults to null, so a missing key
 * leaves its field null. Note that seqId is read from the lowercase key seqid, not seqId. Several
 * fields are named differently from their JSON keys, for example briroNixNotify from
 * ramadanGiftSendNotify and topFamilyRoomNotify from familyTopRoomNotify. Unlike several of its
 * nested types, this class does not implement Payload.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 全服房间广播消息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GlobalRoomBroadcastNotify(
    //消息唯一id，通过此id判断是否属于同一条消息
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("broadcastUri")
    val broadcastUri: String,
    // 礼物广播
    @SerializedName("giftSendNotify")
    val giftSendNotify: GiftSendNotify? = null,
    // 幸运礼物中奖广播
    @SerializedName("lotteryRewardNotify")
    val lotteryRewardNotify: LotteryRewardNotify? = null,

    @SerializedName("roomRedPacketQueueNotify")
    val roomRedPacketQueueNotify: RoomRedPacketQueueNotify? = null,

    @SerializedName("inviteRewardNotify")
    val inviteRewardNotify: InviteRewardNotify? = null,

    @SerializedName("ramadanGiftSendNotify")
    val briroNixNotify: BriroNixNotify? = null,

    @SerializedName("superGiftRewardNotify")
    val superGiftRewardNotify: SuperGiftRewardNotify? = null,

    //RTC切换房间推送消息
    @SerializedName("rtcChangedNotify")
    val rtcChangedNotify:RtcChangedNotify? = null,

    @SerializedName("familyTopRoomNotify")
    val topFamilyRoomNotify: TopFamilyRoomNotify? = null,

    @SerializedName("flagRaisingNotify")
    val flagRaisingNotify: FlagRaisingNotify? = null,

    @SerializedName("wordCupPointsReachThresholdNotify")
    val wordCupPointsReachThresholdNotify:WordCupPointsReachThresholdNotify ? =null,

    @SerializedName("commonGlobalRoomBroadcastNotify")
    val commonGlobalRoomBroadcastNotify: CommonGlobalRoomBroadcastNotify? = null,

    @SerializedName("teenPattiRewardNotify")
    val teenPattiRewardNotify: TeenPattiRewardNotify? = null,

    @SerializedName("congratulateUserLevelUpNotify")
    val congratulateUserLevelUpNotify: RoomUserLevelUpNotify? = null,

    @SerializedName("giftBattleNotify")
    val gifterBattleNotify: GifterBattleNotify? = null,

    @SerializedName("commonLevelChangeNotify")
    val commonLevelChangeNotify:CommonLevelChangeNotify ? =null,
){
    // Has no @SerializedName and sits outside the constructor, so it starts null and is excluded
    // from equals, hashCode, toString and copy.
    var lotteryActivityBroadcastNotify: LotteryActivityBroadcastNotify? = null
}
