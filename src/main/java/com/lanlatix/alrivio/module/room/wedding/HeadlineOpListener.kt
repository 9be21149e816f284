/*
 * Callback for headline clicks; both arguments default to null.
 */
package com.lanlatix.alrivio.module.room.wedding

import android.os.Bundle
import com.lanlatix.alrivio.module.room.data.RoomNotifyType

interface HeadlineOpListener {
    fun onHeadlineClick(type: RoomNotifyType? = null, bundle: Bundle? = null)
}
