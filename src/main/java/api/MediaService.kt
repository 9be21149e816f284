package api

import app.socket.Response
import com.lanlatix.alrivio.backpack.DisplayUtil
import com.lanlatix.alrivio.backpack.GiftGoodId
import com.lanlatix.alrivio.backpack.LaunchParams
import com.lanlatix.alrivio.backpack.PackageGiftRequest
import com.lanlatix.alrivio.backpack.UserPackageInfo
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Backpack endpoints: the self user's items, sending them, and the gift good ids sent to the
 * user (receive or reject).
 */
interface MediaService {

    @POST("backpack/list")
    suspend fun getUserPackages(): Result<Response<List<UserPackageInfo>>>

    @POST("backpack/operateGiftGoodId")
    suspend fun operateGoodId(@Body req: DisplayUtil): Result<Response<Any>>

    @POST("backpack/send")
    suspend fun sendPackageGift(@Body req: PackageGiftRequest): Result<Response<Any>>

    /**
     * Uses (puts on) backpack item [id]; [customId] is the ID chosen for a customized-ID item.
     */
    @POST("backpack/use")
    suspend fun usePackage(@Query("id") id: Long, @Query("customId") customId: Long?): Result<Response<Any>>

    /**
     * A gift good id waiting for the self user, or no data when none waits.
     */
    @POST("backpack/checkGiftGoodId")
    suspend fun checkGiftBackpack(): Result<Response<GiftGoodId>>

    /**
     * Sends a backpack item as a gift in a room to [LaunchParams.receiverUids].
     */
    @POST("backpack/sendGift")
    suspend fun sendPackageGiftOp(@Body req: LaunchParams): Result<Response<Any>>
}
