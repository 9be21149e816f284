/*
 * Callback for a headline right-button click, carrying the notify type and an optional Bundle.
 */
package app.headline.listener

import android.os.Bundle
import com.lanlatix.alrivio.module.room.data.RoomNotifyType

/**
 * HeadlineListener 用于监听头条按钮
 */
interface HeadlineListener {
    fun onHeadlineRightBtnClick(msgType: RoomNotifyType, data: Bundle?)
}
