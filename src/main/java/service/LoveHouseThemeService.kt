/*
 * Retrofit calls for love-house themes: fetchThemes loads the theme list and updateTheme posts an
 * UpdateLoveHouseThemeReq. Both wrap the server's ApiResponse in Result.
 */
package service

import app.couple.UpdateLoveHouseThemeReq
import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.module.couple.data.ThemeInfo
import retrofit2.http.Body
import retrofit2.http.POST
import app.settings.Result2 as Result

/**
 * Love-house theme endpoints under `/api/couple/`.
 */
interface LoveHouseThemeService {

    @POST("couple/getLoveHouseThemes")
    suspend fun fetchThemes(): Result<ApiResponse<List<ThemeInfo>>>

    @POST("couple/updateLoveHouseTheme")
    suspend fun updateTheme(@Body req: UpdateLoveHouseThemeReq): Result<ApiResponse<Any>>
}
