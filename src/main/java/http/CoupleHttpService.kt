/*
 * Retrofit suspend endpoints under "couple/", all sent as POST. The caller receives Result
 * wrapping ApiResponse, whose type parameter is the payload.
 */
package http

import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.couple.data.CpBlessGiftListRes
import com.lanlatix.alrivio.couple.data.InviteCpListRes
import model.SearchUserRequest
import request.UpdateProfileRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Love-house endpoints under `/api/couple/`: the wall's recent gifts, the invite search and the
 * love-house image.
 */
interface CoupleHttpService {

    /**
     * uid is sent as a query parameter, and there is no body.
     */
    @POST("couple/getRecentGiftList")
    suspend fun getRecentGiftList(@Query("uid") uid: Long): Result<ApiResponse<List<CpBlessGiftListRes>>>

    @POST("couple/searchUser")
    suspend fun searchUser(@Body req: SearchUserRequest): Result<ApiResponse<List<InviteCpListRes>>>

    /**
     * The payload is read only as Any, so callers can look at the outcome but not at typed data.
     */
    @POST("couple/updateLoveHouseProfile")
    suspend fun updateProfile(@Body req: UpdateProfileRequest): Result<ApiResponse<Any>>
}
