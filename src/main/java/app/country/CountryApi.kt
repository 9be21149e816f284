package app.country

import app.socket.Response
import location.GetCountryInfoRes
import location.ReportLocationReq
import location.ReportLocationRes
import app.settings.Result2
import network.GET
import network.POST
import network.Query
import network.ReqParam

interface CountryApi {
  /**
   * The seqid defaults to the current epoch milliseconds, so each call carries a fresh value
   * unless the caller supplies one.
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
