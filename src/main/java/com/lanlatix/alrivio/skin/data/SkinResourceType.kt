/*
 * Gives each replaceable skin slot a fixed Int code: tab icons with their selected states, the tab
 * and top backgrounds, and the sign-in areas. Codes run from 1 to 15 without gaps, so type is
 * always one more than the ordinal.
 */
package com.lanlatix.alrivio.skin.data

enum class SkinResourceType(val type: Int) {
    /**
     * 底部tab首页icon
     */
    AppTabHomeIc(1),
    /**
     * 底部tab首页选中态icon
     */
    AppTabHomeSelectedIc(2),
    /**
     * 底部tab我的icon
     */
    AppTabMeIc(3),
    /**
     * 底部tab我的选中态icon
     */
    AppTabMeSelectedIc(4),
    /**
     * 底部tab创建房间icon
     */
    AppTabCreateRoomIc(5),
    /**
     * 底部tab背景
     */
    AppTabBg(6),
    /**
     * app首页顶部背景
     */
    AppHomeTopBg(7),
    /**
     * app我的顶部背景
     */
    AppMeTopBg(8),
    /**
     * 签到入口
     */
    SignInEntry(9),
    /**
     * 签到页顶部背景
     */
    SignInTopBg(10),
    /**
     * 签到页惊喜资源区域
     */
    SignInBigSurprise(11),

    /**
     * 动态icon
     */
    AppTabMomentIc(12),

    /**
     * 动态选中icon
     */
    AppTabMomentSelectedIc(13),

    /**
     * 消息icon
     */
    AppTabMessageIc(14),

    /**
     * 消息选中icon
     */
    AppTabMessageSelectedIc(15),
}
