package api

import app.socket.Response
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.medal.data.MedalData
import http.ApiMethodMarker
import medalreq.UpdateEquippedMedalReq
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result
import retrofit2.http.Body as ReqParam

/**
 * The medals: every medal with the own progress, the worn ones, a user's earned ones, the earned ones not
 * shown yet, and wearing them in an order.
 */
interface MedalHttpService {

    @ApiMethodMarker
    @POST("medal/all")
    suspend fun getAllMedals(): Result<Response<List<MedalData>>>

    @ApiMethodMarker
    @POST("medal/equipped")
    suspend fun getEquippedMedals(): Result<Response<List<MedalData>>>

    @ApiMethodMarker
    @POST("medal/user")
    suspend fun fetchMedals(@Query("uid") uid: Long): Result<Response<List<MedalData>>>

    @ApiMethodMarker
    @POST("medal/updateEquipped")
    suspend fun updateEquippedMedal(@ReqParam req: UpdateEquippedMedalReq): Result<Response<Any>>

    @ApiMethodMarker
    @POST("medal/history")
    suspend fun fetchHistory(): Result<Response<MedalHistory>>
}

/** The earned medals not shown yet; each item's [MedalHistoryItem.json] holds a medal id. */
data class MedalHistory(@SerializedName("items") val items: List<MedalHistoryItem>?)

data class MedalHistoryItem(@SerializedName("json") val json: String)
