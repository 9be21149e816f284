/*
 * Supplies a new, empty MultiTypeListAdapter typed for RocketTab items each time it is invoked.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import z9.RocketTab

internal object RocketPanelDialogRocketTabsAdapterClosure2 : () -> MultiTypeListAdapter<RocketTab> {
    override fun invoke(): MultiTypeListAdapter<RocketTab> = MultiTypeListAdapter()
}
