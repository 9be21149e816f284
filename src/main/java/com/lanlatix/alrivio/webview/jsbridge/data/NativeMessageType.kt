/*
 * Names native message types by string keys, each key being its entry name in lower case; the
 * comment above each entry gives its meaning.
 */
package com.lanlatix.alrivio.webview.jsbridge.data

enum class NativeMessageType(val msgType: String) {

    /**
     * 国家信息选择
     */
    MSG_COUNTRY_SELECT("msg_country_select"),

    /**
     * 刷新商品数据
     */
    MSG_REFRESH_PRODUCT("msg_refresh_product"),

    /**
     * 刷新vip状态数据
     */
    MSG_REFRESH_MY_VIP("msg_refresh_my_vip"),

    /**
     * 可见状态
     */
    MSG_ON_RESUME("msg_on_resume"),

    /**
     * 房间支持添加用户
     */
    MSG_ROOM_SUPPORT_ADD_USER("msg_room_support_add_user"),

    /**
     * 房间支持日期选择
     */
    MSG_ROOM_SUPPORT_RANK_SELECT_DATE("msg_room_support_rank_select_date")
}
