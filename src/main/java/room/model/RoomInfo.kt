package room.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 房间实体类基类
 */
open class RoomInfo(
    @Must
    @SerializedName("roomId")
    val roomId: Long = 0L,

    @Must
    @SerializedName("owner")
    val owner: Long = 0L,

    @Must
    @SerializedName("name")
    var roomName: String = "",

    @Must
    @SerializedName("picurl")
    var roomCoverUrl: String = "",

    /** 公告 */
    @SerializedName("notice")
    var roomNotice: String = "",

    /** 房间主题图 */
    @GsonNullable
    @SerializedName("themeImg")
    var themeImg: String? = null,

    /** 房间主题动态资源 */
    @GsonNullable
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null,

    /** 房间主题附属配置信息 */
    @GsonNullable
    @SerializedName("themeExtraConfigInfo")
    var themeExtraConfigInfo: String? = null,

    @SerializedName("setPassword")
    var passwordEnabled: Boolean = false,

    /** 房间场景ID */
    var sceneId: Long = 0L,

    /** 房间管理员列表 */
    @SerializedName("adminList")
    var adminList: List<Long>? = null,

    /** 房间标签信息 */
    @SerializedName("tagInfo")
    var tagInfo: TagInfo? = null
)
