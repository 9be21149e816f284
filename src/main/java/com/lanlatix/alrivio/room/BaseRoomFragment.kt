/*
 * Base for room fragments: passes the layout to BaseFragment, exposes the room type, and requires
 * subclasses to handle new intents.
 */
package com.lanlatix.alrivio.room

import android.content.Intent
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.room.data.RoomType

abstract class BaseRoomFragment(
    val roomType: RoomType,
    @LayoutRes layoutId: Int
) : BaseFragment(layoutId) {
    abstract fun handleNewIntent(intent: Intent)
}
