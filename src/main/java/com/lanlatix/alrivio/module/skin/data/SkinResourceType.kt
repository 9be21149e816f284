/*
 * Gives each skin slot the app can restyle a type code. The codes run from 1 to 19 in declaration
 * order.
 */
package com.lanlatix.alrivio.module.skin.data

enum class SkinResourceType(val type: Int) {
    /**
     * 首页Tab，首页入口icon样式
     */
    AppTabHomeIc(1),

    /**
     * 首页Tab，首页入口icon选中后样式
     */
    AppTabHomeSelectedIc(2),

    /**
     * 首页Tab，我的入口icon样式
     */
    AppTabMeIc(3),

    /**
     * 首页Tab，我的入口icon选中后样式
     */
    AppTabMeSelectedIc(4),

    /**
     * 首页Tab，开黑入口icon样式
     */
    AppTabCreateRoomIc(5),

    /**
     * 首页tab的背景
     */
    AppTabBg(6),

    /**
     * 首页 &历史 顶部Banner大背景
     */
    AppHomeTopBg(7),

    /**
     * 我 页面顶部背景
     */
    AppMeTopBg(8),

    /**
     * 签到入口
     */
    SignInEntry(9),

    /**
     * 签到页顶部banner(背景部分)
     */
    SignInTopBg(10),

    /**
     * 签到页，签到成功提示的框。
     */
    SignInBigSurprise(11),

    /**
     * Codes 12 to 19 cover the moment, message and game tabs and two top backgrounds.
     */
    AppTabMomentIc(12),

    AppTabMomentSelectedIc(13),

    AppTabMessageIc(14),

    AppTabMessageSelectedIc(15),

    AppTabGameIc(16),

    AppTabGameSelectedIc(17),

    ApWeldaDexTopBg(18),

    AppTabMessageTopBg(19),
    /**
     * The lone semicolon ends the list of entries, so members can be added after it.
     */
    ;
}
