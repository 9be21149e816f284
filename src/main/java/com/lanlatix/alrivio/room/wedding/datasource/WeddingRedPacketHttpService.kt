package com.lanlatix.alrivio.room.wedding.datasource

import app.settings.Result2
import app.socket.Response
import com.google.gson.annotations.SerializedName
import protocol.CpWeddingInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wedding red packet endpoints under `/api/cp/`.
 */
interface WeddingRedPacketHttpService {

    @POST("cp/weddingInfo")
    suspend fun getCpWeddingInfo(@Body req: CpWeddingInfoRequest): Result2<Response<CpWeddingInfo>>

    suspend fun getCpWeddingInfo(roomId: Long, uid: Long, coupleUid: Long): Result2<Response<CpWeddingInfo>> =
        getCpWeddingInfo(CpWeddingInfoRequest(roomId, uid, coupleUid))
}

/**
 * A room's wedding; zero uids ask for the wedding currently held in the room.
 */
data class CpWeddingInfoRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("uid") val uid: Long,
    @SerializedName("coupleUid") val coupleUid: Long,
)
