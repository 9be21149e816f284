/*
 * Forwards the medal list unchanged to the wrapped callback.
 */
package com.lanlatix.alrivio.room.chat

import medal.view.MedalItem

internal class MedalListCallback(private val callback: (List<MedalItem>) -> Unit) : (List<MedalItem>) -> Unit {
    override fun invoke(list: List<MedalItem>) {
        callback.invoke(list)
    }
}
