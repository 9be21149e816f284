/*
 * Retrofit endpoint that POSTs a wealth-level request to user/getCommonLevelConfig and wraps the
 * Response in Result2.
 */
package wealth.api

import app.socket.Response
import app.wealth.GetWealthLevelReq
import app.wealth.GetWealthLevelRes
import http.ApiMethodMarker
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam
import app.settings.Result2

public interface WealthApi {
    public companion object WealthConstants {

        public const val VERSION: Int = 2

        /**
         * This returns VERSION, so a default call sends GetWealthLevelReq(2).
         */
        public val version: Int
            get() {
                return VERSION
            }
    }

    @ApiMethodMarker
    @POST("user/getCommonLevelConfig")
    public suspend fun getWealthConfig(@ReqParam params: GetWealthLevelReq = GetWealthLevelReq(WealthConstants.version)):
            Result2<Response<GetWealthLevelRes>>

}
