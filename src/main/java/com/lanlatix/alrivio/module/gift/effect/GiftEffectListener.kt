package com.lanlatix.alrivio.module.gift.effect

import android.view.View
import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * 礼物特效监听
 */
interface GiftEffectListener {
    /**
     * Empty by default, so implementers only override it when they need to react to a shown gift.
     */
    fun onGiftShown(index: Int, giftInfo: GiftInfo) {

    }

    /**
     * @return 一个整数数组 IntArray，表示窗口位置
     */
    fun getWindowLocation(): IntArray

    /**
     * 获取GiftEffectView的中心坐标
     * @return 一个整数数组 IntArray，表示中心坐标
     */
    fun getWindowCenterLocation(): IntArray

    /**
     * 获取用户对应的视图
     *
     * @param uid 用户ID
     * @return 返回一个Pair对象，包含一个Int和一个View
     */
    fun getUidView(uid: Long): Pair<Int, View>

    /**
     * 获取多个用户对应的视图
     *
     * @param ids 用户ID集合
     * @return 返回Pair对象集合，每个包含一个Int和一个View
     */
    fun getViews(ids: Set<Long>): Set<Pair<Int, View>>

}
