/*
 * Singleton function object that supplies the theme list adapter, built around a single
 * ThemeListItemBinder.
 */
package com.lanlatix.alrivio.room.theme

import ai.ThemeListItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import themeitem.ThemeItem

/**
 * 房间主题面板适配器
 */
internal object RoomThemePanelFragmentListAdapterClosure2 : () -> MultiTypeListAdapter<ThemeItem> {
    override fun invoke(): MultiTypeListAdapter<ThemeItem> {
        // Each call yields a fresh adapter and binder, so nothing is shared between lists.
        return MultiTypeListAdapter(ThemeListItemBinder())
    }
}
