package room.model

// 更新房间数据
data class UpdateRoomInfo(
    val name: String? = null,
    val picUrl: String? = null,
    val notice: String? = null,
    val password: String? = null,

    /** 房间主题图 */
    val themeImg: String? = null,

    /** 房间主题动态资源 */
    val themeDynamicResource: String? = null,

    /** 房间主题附属配置信息 */
    val themeExtraConfigInfo: String? = null,

    /** 房间管理员列表 */
    val adminList: List<Long>? = null
)
