/*
 * Gson-mapped response carrying the user's owned goods, split into four lists by kind, each read
 * from the JSON key named in its SerializedName.
 */
package app.store

import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * None of these lists carries GsonNullable, unlike fields in the other responses here.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetUserGoodsListRes(
    // 载具列表
    @SerializedName("carList")
    val carList: List<UserGoodInfo>,
    // 头像框列表
    @SerializedName("photoFrameList")
    val photoFrameList: List<UserGoodInfo>,
    // 背景列表
    @SerializedName("themeList")
    val themeList: List<UserGoodInfo>,
    // 门铃列表
    @SerializedName("ringList")
    val ringList: List<UserGoodInfo>,
)
