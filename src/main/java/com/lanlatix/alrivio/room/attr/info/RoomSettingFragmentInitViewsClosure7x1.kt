/*
 * Opens the fragment's super mic setting dialog when a Result2 succeeds with a config.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource2
import roomdata.SuperMicConfig

internal class RoomSettingFragmentInitViewsClosure7x1(private val fragment: RoomSettingFragment): (Resource2<SuperMicConfig?>) -> Unit {
    override fun invoke(r: Resource2<SuperMicConfig?>) {
        if (r is Resource2.Success) {
            // Null data or a non-success result does nothing.
            r.data?.let { fragment.showSuperMicSettingDialog(it) }
        }
    }
}
