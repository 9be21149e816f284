package com.lanlatix.frame.webview.jsbridge.data

/**
 * Native端发送的消息类型。
 */
enum class NativeMessageType(val msgType: String) {
    /**
     * 选择国家
     */
    MSG_COUNTRY_SELECT("msg_country_select"),
    /**
     * 刷新产品信息
     */
    MSG_REFRESH_PRODUCT("msg_refresh_product"),
    /**
     * 刷新我的VIP信息
     */
    MSG_REFRESH_MY_VIP("msg_refresh_my_vip"),
    /**
     * Activity生命周期中的onResume
     */
    MSG_ON_RESUME("msg_on_resume"),
    /**
     * Native端数据添加至直播间
     */
    MSG_ROOM_SUPPORT_ADD_USER("msg_room_support_add_user"),
    /**
     * Native端选择日期
     */
    MSG_ROOM_SUPPORT_RANK_SELECT_DATE("msg_room_support_rank_select_date")
}
