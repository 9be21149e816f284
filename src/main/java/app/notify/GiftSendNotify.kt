/*
 * Carries a gift-send event for a room as a Payload read from JSON. It holds the sender id,
 * receiver ids, gift id and count, combo details, scene, CP level and type, icon URL and frame
 * effect info. notifyUserInfo maps Long keys to UserInfo records. Only giftComboId, fromScene and
 * receiverCount are nullable.
 */
package app.notify

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * giftIconUrl is the single var, so it can be changed after parsing. receiverCount is stored
 * separately from receivers and nothing here ties it to receivers.size.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftSendNotify(
    @SerializedName("roomId")
    val roomId:Long,
    @SerializedName("sender")
    val sender:Long,
    @SerializedName("receivers")
    val receivers:List<Long>,
    @SerializedName("giftId")
    val giftId:Int,
    @SerializedName("giftCount")
    val giftCount:Int,
    @SerializedName("notifyUserInfo")
    val notifyUserInfo:Map<Long, UserInfo>,
    @SerializedName("giftComboId")
    @GsonNullable
    val giftComboId:String?,
    @SerializedName("giftComboCount")
    val giftComboCount:Long,
    @SerializedName("isComboGiftNotify")
    val isComboGiftNotify:Boolean,
    @SerializedName("fromScene")
    @GsonNullable
    val fromScene:Int?,
    @SerializedName("receiverCount")
    @GsonNullable
    val receiverCount:Int?,
    @SerializedName("cpLevel")
    val cpLevel:Int,
    @SerializedName("cpType")
    val cpType:Boolean,
    @SerializedName("giftIconUrl")
    var giftIconUrl: String,
    @SerializedName("frameEffectInfo")
    val frameEffectInfo:String,
):Payload
