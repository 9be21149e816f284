package operationapi

import app.settings.Result2
import app.socket.Response
import bannerapi.BannerRequest
import http.ApiMethodMarker
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Operation endpoints under `/api/operation/`.
 */
interface OperationHttpService {

    /** The banners of the types asked for. */
    @ApiMethodMarker
    @POST("operation/banners")
    suspend fun requestBanners(@Body req: BannerRequest): Result2<Response<BannersRes>>
}
