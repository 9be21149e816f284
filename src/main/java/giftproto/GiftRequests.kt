/*
 * Request and response bodies for the gift endpoints in GiftHttpService. Each property's JSON key
 * is fixed by @SerializedName, so renaming a Kotlin property does not change the wire format. The
 * request classes are only ever written out. GiftSendResult is the one response here: it is read
 * through ExtReflectiveTypeAdapterFactory, and its id defaults to null.
 */
package giftproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The id and version of one cached gift. */
data class GiftVersion(
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("version") val version: Long,
)

/** The gift list request: the versions the client holds. */
data class SelectContract(@SerializedName("giftVersions") val giftVersions: List<GiftVersion>)

/**
 * Body shared by gift/send and gift/sendInDialog. The gift goes to every id in receivers,
 * giftCount times, inside room roomId.
 */
data class SendGiftRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("giftCount") val giftCount: Int,
    @SerializedName("receivers") val receivers: List<Long>,
    @SerializedName("fromScene") val fromScene: Int,
)

/**
 * Body of gift/sendBackpackItem. The item is named by the dataId and itemType strings, and openId
 * may be null.
 */
data class SendBackpackItemRequest(
    @SerializedName("count") val count: Int,
    @SerializedName("dataId") val dataId: String,
    @SerializedName("itemType") val itemType: String,
    @SerializedName("openId") val openId: Long?,
)

/**
 * Body of gift/unlock, for gift giftId in room roomId.
 */
data class UnlockGiftRequest(
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("roomId") val roomId: Long,
)

/**
 * Body of gift/queryLottery.
 */
data class QueryLotteryRequest(@SerializedName("lotteryId") val lotteryId: Long)

/** The answer to a send: the id the server gave it. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftSendResult(@GsonNullable @SerializedName("id") val id: Long? = null)

/**
 * Body of gift/createCustomGift. Both URLs and the resource id are nullable, so any of them can be
 * sent as absent.
 */
data class CreateCustomGiftRequest(
    @SerializedName("animType") val animType: Int,
    @SerializedName("coverUrl") val coverUrl: String?,
    @SerializedName("effectUrl") val effectUrl: String?,
    @SerializedName("resourceId") val resourceId: Long?,
)

/**
 * Body of gift/buyCustomGiftNum.
 */
data class BuyCustomGiftNumRequest(@SerializedName("resourceId") val resourceId: Long)

/**
 * Body of gift/renewCustomGift, extending resourceId by time.
 */
data class RenewCustomGiftRequest(
    @SerializedName("resourceId") val resourceId: Long,
    @SerializedName("time") val time: Long,
)
