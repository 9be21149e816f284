/*
 * Declares Retrofit suspend POST endpoints that send either a WebSocketEvent or a
 * ClientErrorReport as the request body, each answered with ApiSocketResult wrapping
 * Response<Any>.
 */
package report.api

import app.socket.Response
import app.stat.WebSocketEvent
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam
import app.settings.Result2 as ApiSocketResult
import report.ClientErrorReport

interface StatReportApi {
    @POST("stat/report_websocket")
    suspend fun reportWebsocket(@ReqParam param: WebSocketEvent): ApiSocketResult<Response<Any>>

    @POST("stat/report_client_error")
    suspend fun reportClientError(@ReqParam param: ClientErrorReport): ApiSocketResult<Response<Any>>
}
