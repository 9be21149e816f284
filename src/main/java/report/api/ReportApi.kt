/*
 * Declares Retrofit suspend endpoints that post an app id report, post an order id to update that
 * order's report status, and fetch the orders still needing a report. Each reply comes wrapped in
 * ApiSocketResult around Response.
 */
package report.api

import app.socket.Response
import app.wallet2.ReportOrderInfo
import app.settings.Result2 as ApiSocketResult
import http.ApiMethodMarker
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Body as ReqParam
import report.ReportAppIdReq

interface ReportApi {
    @ApiMethodMarker
    @POST("user/reportAppid")
    suspend fun reportAppId(@ReqParam param: ReportAppIdReq): ApiSocketResult<Response<Any>>

    /**
     * The order id travels as a query parameter, not in the request body.
     */
    @POST("payermax/updateOrderReportStatus")
    suspend fun updateOrderReportStatus(
        @Query("orderId") orderId: String,
    ): ApiSocketResult<Response<Any>>

    @GET("payermax/getNeedReportOrders")
    suspend fun getNeedReportOrders(): ApiSocketResult<Response<MutableList<ReportOrderInfo>>>
}
