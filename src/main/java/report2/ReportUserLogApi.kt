/*
 * Retrofit endpoint that posts a user log request body to config/reportUserLog, suspending until
 * the result arrives.
 */
package report2

import app.report.ReportLogReq
import app.settings.Result2
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 数据上报
 */
interface ReportUserLogApi {

    @POST("config/reportUserLog")
    suspend fun reportUserLog(@Body req: ReportLogReq): Result2<Response<Any>>
}
