/*
 * Retrofit service with two suspend calls: one fetches country info for a list of user ids, the
 * other posts a location report; both return Result2 wrapping Response.
 */
package app.country

import app.socket.Response
import location.GetCountryInfoRes
import location.ReportLocationReq
import location.ReportLocationRes
import app.settings.Result2
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Body as ReqParam

interface CountryApi {
  /**
   * The seqid default is evaluated on each call, so each request sends the current time in
   * milliseconds unless a value is passed.
   */
  @GET("country/get")
  suspend fun getUserCountryInfos(
    @Query("uids") userIds: List<Long>,
    @Query("seqid") seqId:Long = System.currentTimeMillis()
  ):Result2<Response<GetCountryInfoRes>>

  @POST("country/report_location")
  suspend fun reportLocation(
    @ReqParam locationInfo: ReportLocationReq
  ):Result2<Response<ReportLocationRes>>
}
