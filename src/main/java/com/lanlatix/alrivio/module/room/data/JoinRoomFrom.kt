/*
 * Lists the sources a room can be joined from, each paired with a fixed string in its from field.
 */
package com.lanlatix.alrivio.module.room.data

enum class JoinRoomFrom(val from: String) {
    HOME_TAB("home_tab"),
    ROOM_CREATE("room_create"),
    ROOM_LIST("room_list"),
    PROFILE("profile"),
    DEEPLINK("deeplink"),
    RANK_LIST("rank_list"),
    /**
     * The from string here is level_upgrade, not the constant name lowercased, so look values up
     * by from, never by name.
     */
    LEVEL_UPGRADE_DIALOG("level_upgrade"),
    LIVE_END("live_end"),
    SEND_GIFT_HEADLINE("send_gift_headline"),
    RED_PACKET_HEADLINE("red_packet_headline"),
    GIFTER_BATTLE_HEADLINE("gifter_battle_headline"),
    MINIMIZED_ROOM("minimized_room"),
    NEW_COMER_GO_CHAT("new_comer_go_chat"),
    PARTY_ACTIVITY("party_activity"),
    COUPLE_ONLINE_NOTIFY("couple_online_notify"), // 情侣上线动效
    ROCKET_HEADLINE("rocket_headline"),
    /**
     * The string begins with a digit, 1v1pk_headline, so it also differs from the constant name.
     */
    SINGLE_PK_HEADLINE("1v1pk_headline"),
    ACCEPT_SINGLE_PK("accept_1v1pk"),
    INVITE_ON_MIC_DIALOG("invite_on_mic_dialog"), // 邀请上麦弹窗
    INVITE_LUDO_DIALOG("invite_ludo_dialog"), // 组局弹窗
    ROOM_LIST_MIC_GRAB("room_list_mic_grab"),// 房间列表牌位
    SEARCH_LIST("search_list"),// 搜索列表
    LOVE_HOUSE("love_house"),// 恋爱小屋
    WEDDING_RED_PACKET_HEADLINE("wedding_red_packet_headline"),// 婚礼红包飘屏
    /**
     * GUESS_ANSWER_RECOVER and GUESS_ANSWER carry distinct strings.
     */
    GUESS_ANSWER_RECOVER("guess_answer_recover"),// 我猜接口恢复
    GUESS_ANSWER("guess_answer"),// 我猜
    SHARE_ROOM_IM_GO_CHAT("share_room_im_go_chat")// 房间内点击分享消息回到房间
}
