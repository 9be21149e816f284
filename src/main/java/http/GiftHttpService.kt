/*
 * Retrofit suspend endpoints under "gift/", each a POST returning Result2 of Response. Every
 * method carries @ApiMethodMarker. Request bodies come from giftproto, or are bare values used
 * directly as the JSON body. Gift lists are read as GiftInfo. getGiftList's payload is the nested
 * GiftListData.
 */
package http

import app.gift.GetUserGiftWallRes
import app.gift.LuckyGiftRewardRecord
import app.settings.Result2
import app.socket.Response
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftInfo
import ga.ActivityInfo
import giftproto.BuyCustomGiftNumRequest
import giftproto.CreateCustomGiftRequest
import giftproto.GiftSendResult
import giftproto.QueryLotteryRequest
import giftproto.RenewCustomGiftRequest
import giftproto.SelectContract
import giftproto.SendBackpackItemRequest
import giftproto.SendGiftRequest
import giftproto.UnlockGiftRequest
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam

/**
 * The gift catalogue and the gift sends.
 */
interface GiftHttpService {
    /**
     * Gifts that are new or changed against the versions sent.
     */
    @ApiMethodMarker
    @POST("gift/list")
    suspend fun getGiftList(@ReqParam req: SelectContract): Result2<Response<GiftListData>>

    /**
     * No body; the payload is the CustomGiftConfig.
     */
    @ApiMethodMarker
    @POST("gift/customConfig")
    suspend fun getCustomGiftConfig(): Result2<Response<CustomGiftConfig>>

    /**
     * The ids are sent as a JSON array body. Because a Set is passed, each id goes out once.
     */
    @ApiMethodMarker
    @POST("gift/listByIds")
    suspend fun getGiftsByIds(@ReqParam ids: Set<Long>): Result2<Response<List<GiftInfo>>>

    /**
     * The body is the bare gift id, not an object wrapping it.
     */
    @ApiMethodMarker
    @POST("gift/info")
    suspend fun getGift(@ReqParam giftId: Long): Result2<Response<GiftInfo>>

    /**
     * The payload is read only as Any.
     */
    @ApiMethodMarker
    @POST("gift/sendBackpackItem")
    suspend fun sendBackpackItem(@ReqParam req: SendBackpackItemRequest): Result2<Response<Any>>

    /**
     * Unlike gift/sendInDialog, which takes the same request, this one reads the server's id back
     * in GiftSendResult. That id is null when absent.
     */
    @ApiMethodMarker
    @POST("gift/send")
    suspend fun sendGift(@ReqParam req: SendGiftRequest): Result2<Response<GiftSendResult>>

    /**
     * Same body as sendGift, but the payload is untyped, so no send id is returned.
     */
    @ApiMethodMarker
    @POST("gift/sendInDialog")
    suspend fun sendGiftInDialog(@ReqParam req: SendGiftRequest): Result2<Response<Any>>

    /**
     * Unlocks a gift in a room, as named by the UnlockGiftRequest.
     */
    @ApiMethodMarker
    @POST("gift/unlock")
    suspend fun unlockGift(@ReqParam req: UnlockGiftRequest): Result2<Response<Any>>

    /**
     * The lottery result comes back as Any, so callers must read its shape themselves.
     */
    @ApiMethodMarker
    @POST("gift/queryLottery")
    suspend fun queryLotteryResult(@ReqParam req: QueryLotteryRequest): Result2<Response<Any>>

    /**
     * No body; returns the current list of LuckyGiftRewardRecord.
     */
    @ApiMethodMarker
    @POST("gift/luckyGiftRecord")
    suspend fun getLuckyGiftRewardRecord(): Result2<Response<List<LuckyGiftRewardRecord>>>

    /**
     * Creates a custom gift from the CreateCustomGiftRequest; the payload is untyped.
     */
    @ApiMethodMarker
    @POST("gift/createCustomGift")
    suspend fun createCustomGift(@ReqParam req: CreateCustomGiftRequest): Result2<Response<Any>>

    /**
     * Buys more uses of a custom gift's resource.
     */
    @ApiMethodMarker
    @POST("gift/buyCustomGiftNum")
    suspend fun buyCustomGiftNum(@ReqParam req: BuyCustomGiftNumRequest): Result2<Response<Any>>

    /**
     * Renews a custom gift's resource for the time given in the request.
     */
    @ApiMethodMarker
    @POST("gift/renewCustomGift")
    suspend fun renewCustomGift(@ReqParam req: RenewCustomGiftRequest): Result2<Response<Any>>

    /**
     * The gift activities of the gift panel's activity tab.
     */
    @ApiMethodMarker
    @POST("gift/activityList")
    suspend fun getActivityList(): Result2<Response<List<ActivityInfo>>>

    /**
     * A user's gift page: the gifts the user has received.
     */
    @ApiMethodMarker
    @POST("gift/giftWall")
    suspend fun fetchGiftPage(@ReqParam uid: Long): Result2<Response<GetUserGiftWallRes>>

    @JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
    data class GiftListData(@Must @SerializedName("giftList") val giftList: List<GiftInfo>)
}
