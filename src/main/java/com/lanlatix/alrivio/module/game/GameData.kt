/*
 * Resolves, on first use, the class names of the game screens registered with RouterManager under
 * fixed route paths, keeping the listed order.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.frame.router.RouterManager

/**
 * 游戏 Activity 的 className 集合
 */
val GAME_ACTIVITY_CLASSES by lazy {
    // Paths for which getRouteClass returns null are dropped, and the list is built only once, so
    // routes registered after first access are missed.
    RouterManager.let { routerManager ->
        listOf(
            routerManager.getRouteClass("/bs_web/full_screen"), // 游戏全屏
            routerManager.getRouteClass("/newludo/page"), // 飞行棋
            routerManager.getRouteClass("/ralsatra"), // Ralsatra
            routerManager.getRouteClass("/uno"), // UNO
            routerManager.getRouteClass("/okey101"), // Okey101
            routerManager.getRouteClass("/okey101/game"), // Okey101
            routerManager.getRouteClass("/brainstorm/page"), // Brain Storm
            routerManager.getRouteClass("/oblanex"), // OBLANEX
        ).mapNotNull { it?.name }
    }
}
