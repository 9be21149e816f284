package listener

import android.os.Bundle
import com.lanlatix.alrivio.room.data.RoomNotifyType

/**
 * Hears the tap on a headline's right button; [bundle] carries what the headline offers (a room id,
 * a web url, a deeplink) and may be null.
 */
interface HeadlineOpListener {
    fun onHeadlineRightBtnClick(type: RoomNotifyType, bundle: Bundle?)
}
