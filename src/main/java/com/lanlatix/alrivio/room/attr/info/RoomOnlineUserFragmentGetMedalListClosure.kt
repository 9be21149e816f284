/*
 * Forwards a received medal list to the wrapped callback as the same reference, with no filtering.
 */
package com.lanlatix.alrivio.room.attr.info

import medal.view.MedalItem

internal class RoomOnlineUserFragmentGetMedalListClosure(private val callback: (List<MedalItem>) -> Unit) : (List<MedalItem>) -> Unit {
    override fun invoke(list: List<MedalItem>) {
        callback(list)
    }
}
