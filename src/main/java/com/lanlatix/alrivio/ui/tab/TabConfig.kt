/*
 * Defines the five home tabs and their default list. Each icon is loaded once when these top-level
 * values are initialized, while each fragmentBuilder creates a new fragment per call. Most tabs
 * resolve their fragment through a router path rather than a direct constructor.
 */
package com.lanlatix.alrivio.ui.tab

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.alrivio.ui.home.WeldaDexFragment

/**
 * If the router returns null for the path, EmptyFragment is used so the tab still has a page.
 */
var ROOM_LIST_TAB = Tab(
    HomeTab.ROOM_LIST,
    ResourceUtil.getDrawable(R.drawable.app_roomlist_sel),
    fragmentBuilder = {
        (RouterManager.createRouteInstance("/room_list") as BaseFragment?) ?: EmptyFragment()
    }
)

var MOMENT_TAB = Tab(
    HomeTab.MOMENT,
    ResourceUtil.getDrawable(R.drawable.app_moment_sel),
    fragmentBuilder = {
        (RouterManager.createRouteInstance("/moment/home") as BaseFragment?) ?: EmptyFragment()
    }
)

/**
 * The game tab constructs WeldaDexFragment directly instead of using the router.
 */
var GAME_TAB = Tab(
    HomeTab.GAME,
    ResourceUtil.getDrawable(R.drawable.app_game_sel),
    fragmentBuilder = {
        WeldaDexFragment()
    }
)

var MSG_TAB = Tab(
    HomeTab.MESSAGE,
    ResourceUtil.getDrawable(R.drawable.app_msg_sel),
    fragmentBuilder = {
        (RouterManager.createRouteInstance("/fragment_message") as BaseFragment?)
            ?: EmptyFragment()
    }
)

var ME_TAB = Tab(
    HomeTab.ME,
    ResourceUtil.getDrawable(R.drawable.app_me_sel),
    fragmentBuilder = {
        (RouterManager.createRouteInstance("/me") as BaseFragment?)
            ?: EmptyFragment()
    }
)

/**
 * List order differs from HomeTab index order (1, 4, 5, 2, 3), so list positions and tab indexes
 * are not interchangeable.
 */
var tabs = listOf(ROOM_LIST_TAB, GAME_TAB, MOMENT_TAB, MSG_TAB, ME_TAB)
