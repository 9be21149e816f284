/*
 * Declares Retrofit suspend calls for emotion data. All are POSTs that take a request body, and
 * each result is a Result2 around the server Response. The int overload of getEmotion wraps the id
 * in EmotionIdRequest and calls the annotated method, so callers need not build the body.
 */
package emotionapi

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import emotionproto.EmotionIdList
import emotionproto.EmotionPackageRequest
import emotionproto.SelectContract
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Emotion endpoints under `/api/emotion/`.
 */
interface EmotionHttpService {

    @POST("emotion/info")
    suspend fun getEmotion(@Body req: EmotionIdRequest): Result2<Response<EmotionInfo>>

    /**
     * Has no HTTP annotation and only delegates. For example, getEmotion(12) posts a body whose
     * emotionId is 12.
     */
    suspend fun getEmotion(emotionId: Int): Result2<Response<EmotionInfo>> = getEmotion(EmotionIdRequest(emotionId))

    @POST("emotion/send")
    suspend fun sendEmotion(@Body req: SelectContract): Result2<Response<Any>>

    @POST("emotion/packages")
    suspend fun fetchEmotionPackages(@Body req: EmotionPackageRequest): Result2<Response<List<EmotionPackage>>>

    @POST("emotion/luckyNumber")
    suspend fun fetchLuckyNumberEmotion(@Body req: EmotionPackageRequest): Result2<Response<EmotionIdList>>
}
