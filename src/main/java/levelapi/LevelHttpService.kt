package levelapi

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.level.data.UserLevelConfigData
import leveldata.LevelConfigList
import leveldata.LevelMessage
import leveldata.ReceiveBirthdayBagRequest
import leveldata.SVipLevelConfigMap
import levelitem.LevelInfoData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Level endpoints under `/api/level/`: a user's level, the level rewards by type, receiving a
 * level's reward or a birthday bag, experience for daily actions, and the VIP and SVIP styles.
 */
interface LevelHttpService {

    @POST("level/userLevelInfo")
    suspend fun getUserLevelInfo(@Query("uid") uid: Long): Result2<Response<LevelInfoData>>

    @POST("level/configs")
    suspend fun getLevelConfigs(): Result2<Response<Map<String, List<UserLevelConfigData>>>>

    @POST("level/receiveReward")
    suspend fun receiveLevelReward(@Query("level") level: Int): Result2<Response<Any?>>

    @POST("level/addExp")
    suspend fun addLevelExp(@Query("type") type: Int): Result2<Response<Any?>>

    @POST("level/vipConfigs")
    suspend fun getVipConfigs(): Result2<Response<LevelConfigList>>

    @POST("level/svipConfigs")
    suspend fun getSVipConfigs(): Result2<Response<SVipLevelConfigMap>>

    @POST("level/birthdayBags")
    suspend fun getBirthdayBags(): Result2<Response<List<LevelMessage>>>

    @POST("level/receiveBirthdayBag")
    suspend fun receiveBirthdayBag(@Body req: ReceiveBirthdayBagRequest): Result2<Response<Any?>>
}
