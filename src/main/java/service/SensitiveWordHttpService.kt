package service

import app.settings.Result2 as Result
import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.setting.data.SensitiveWordData
import request.SensitiveWordRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's sensitive words under `/api/sensitiveWord/`: the saved list, and saving a new one in
 * its place.
 */
interface SensitiveWordHttpService {

    @POST("sensitiveWord/list")
    suspend fun getSensitiveWords(): Result<ApiResponse<List<SensitiveWordData>>>

    @POST("sensitiveWord/save")
    suspend fun saveSensitiveWords(@Body req: SensitiveWordRequest): Result<ApiResponse<Any>>
}
