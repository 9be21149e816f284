package api

import app.brironix.SendBriroNixReq
import app.brironix.SendBriroNixRes
import app.brironix.SetBriroNixReq
import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import http.ApiMethodMarker
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Gift wish endpoints under `/api/giftWish/`.
 */
interface GiftWishHttpService {

    /** A user's wish of today: the gifts to choose from while unset, else the chosen gifts with their states. */
    @ApiMethodMarker
    @POST("giftWish/info")
    suspend fun getUserBriroNixInfo(@Query("uid") uid: Long): Result2<Response<UserBriroNixInfo>>

    /** Sends one of a user's wished gifts to them in a room; the data holds how many of it the wish has now. */
    @ApiMethodMarker
    @POST("giftWish/help")
    suspend fun queryBriroNix(@Body req: SendBriroNixReq): Result2<Response<SendBriroNixRes>>

    /** Sets the current user's wish of today to the gifts given. */
    @ApiMethodMarker
    @POST("giftWish/set")
    suspend fun batchQueryBriroNix(@Body req: SetBriroNixReq): Result2<Response<Boolean>>
}
