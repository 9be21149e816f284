/*
 * Gift battle message for one room, with a list of users and a coin value.
 * GlobalRoomBroadcastNotify holds it under giftBattleNotify.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GifterBattleNotify(
    // 消息唯一id，通过此id判断是否属于同一条消息
    @SerializedName("seqId")
    val seqId: Long,
    //userinfo
    @SerializedName("userInfoList")
    val userInfoList:List<UserInfo>,
    //roomId
    @SerializedName("roomId")
    val roomId:Long,
    //礼物的价值
    @SerializedName("coin")
    val coin:Int):Payload{
    /**
     * Declared in the body, so it starts null and is left out of equals, hashCode, toString and
     * copy.
     */
    var userInfo:UserInfo?=null
}
