/*
 * Declares the room theme calls as Retrofit POSTs, each suspending and returning a Result2 that
 * wraps the server Response.
 */
package themeapi

import app.settings.Result2
import app.socket.Response
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.theme.data.ThemeInfo
import retrofit2.http.Body
import retrofit2.http.POST
import theme.AddThemeRequest
import theme.RoomThemeUpdateRequest

/**
 * Room theme endpoints under `/api/room/`.
 */
interface ThemeHttpService {

    /**
     * The default body is a plain Any(), so callers need pass nothing.
     */
    @POST("room/themeList")
    suspend fun getThemes(@Body req: Any = Any()): Result2<Response<List<ThemeInfo>>>

    /**
     * Adding a theme answers with a list of themes, not only the new one.
     */
    @POST("room/addTheme")
    suspend fun addTheme(@Body req: AddThemeRequest): Result2<Response<List<ThemeInfo>>>

    @POST("room/updateTheme")
    suspend fun updateRoomTheme(@Body req: RoomThemeUpdateRequest): Result2<Response<Any>>

    @POST("room/deleteTheme")
    suspend fun deleteTheme(@Body req: ThemeIdRequest): Result2<Response<Any>>

    /**
     * Wraps a bare id in ThemeIdRequest and posts it through the annotated overload, so callers
     * need not build the body.
     */
    suspend fun deleteTheme(themeId: Long): Result2<Response<Any>> = deleteTheme(ThemeIdRequest(themeId))

    data class ThemeIdRequest(@SerializedName("themeId") val themeId: Long)
}
