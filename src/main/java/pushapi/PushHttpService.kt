/*
 * Retrofit service posting a push token registration body to push/reportToken, suspending until
 * answered.
 */
package pushapi

import app.push.RegisterTokenReq
import app.settings.Result2
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PushHttpService {
    @POST("push/reportToken")
    suspend fun reportPushToken(@Body req: RegisterTokenReq): Result2<Response<Any>>
}
