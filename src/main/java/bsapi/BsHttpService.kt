package bsapi

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.webview.game.BsConfig
import retrofit2.http.POST

/**
 * The BS H5 games' start-up config for the logged-in user.
 */
interface BsHttpService {

    @POST("bs/getConfig")
    suspend fun getBsConfig(): Result2<Response<BsConfig>>
}
