/*
 * Declares the chat-match HTTP calls as suspend Retrofit POSTs returning a Result2 around a server
 * Response; start, state, info and cancel all send a ChatMatchReq.
 */
package matchapi

import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchReq
import app.chat.match.ChatMatchResult
import app.settings.Result2
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Chat match endpoints under `/api/chatMatch/`.
 */
interface ChatMatchHttpService {

    /**
     * Sends no body.
     */
    @POST("chatMatch/config")
    suspend fun fetchConfig(): Result2<Response<ChatMatchConfig>>

    @POST("chatMatch/start")
    suspend fun startMatch(@Body req: ChatMatchReq): Result2<Response<Any>>

    /**
     * State's payload is untyped (Any); the typed ChatMatchResult comes from info.
     */
    @POST("chatMatch/state")
    suspend fun queryMatchState(@Body req: ChatMatchReq): Result2<Response<Any>>

    @POST("chatMatch/info")
    suspend fun queryMatchInfo(@Body req: ChatMatchReq): Result2<Response<ChatMatchResult>>

    @POST("chatMatch/cancel")
    suspend fun cancelMatch(@Body req: ChatMatchReq): Result2<Response<Any>>
}
