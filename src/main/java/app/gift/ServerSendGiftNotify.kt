/*
 * Describes a gift notification in the shape of the server's JSON, with each property bound to its
 * key through SerializedName. Unlike the in-app notification, it names the gift only by id and
 * holds the receivers as a list rather than a set. It also carries a sequence id, extra info and a
 * frame-effect string.
 */
package app.gift

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads and writes this class through the named adapter factory rather than its default one.
 * Several keys differ from the property names, such as sender for fromUid and receivers for
 * toUidList.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ServerSendGiftNotify(
    @SerializedName("seqId")                val seqId       : Long,
    @Must @SerializedName("roomId")         val roomId      : Long,
    @Must @SerializedName("sender")         val fromUid     : Long,
    @Must @SerializedName("receivers")      val toUidList   : List<Long>,
    @Must @SerializedName("giftId")         val giftId      : Long,
    @Must @SerializedName("giftCount")      val count       : Int,
    @GsonNullable @SerializedName("notifyUserInfo") val notifyUserInfo: Map<Long, UserInfo>? = null,
    @SerializedName("giftComboCount")       val combo       : Int,
    @GsonNullable @SerializedName("giftComboId")      val comboFlag   : String?,
    @GsonNullable @SerializedName("fromScene")         val fromScene   : Int?,
    @GsonNullable @SerializedName("receiverCount") val receiverCount   : Int? = null,
    @GsonNullable @SerializedName("extraInfo") val extraInfo   : GiftSendNotifyExtraInfo?,
    @SerializedName("frameEffectInfo") val frameEffectInfo: String = ""
)
