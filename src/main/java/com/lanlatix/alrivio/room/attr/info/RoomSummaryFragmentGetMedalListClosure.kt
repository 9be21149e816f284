/*
 * Wraps a callback taking a MedalItem list as a Function1 object whose invoke forwards each
 * received list to it unchanged, empty lists included.
 */
package com.lanlatix.alrivio.room.attr.info

import medal.view.MedalItem

internal class RoomSummaryFragmentGetMedalListClosure : Function1<List<MedalItem>, Unit> {

    private val callback: (List<MedalItem>) -> Unit

    constructor(callback: (List<MedalItem>) -> Unit) {
        this.callback = callback
    }

    override fun invoke(list: List<MedalItem>) {
        callback(list)
    }
}
