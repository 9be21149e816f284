package track

import com.lanlatix.alrivio.stat.BaseStatEvent

/**
 * Sent once the share feature has checked the device: the user and the channel the app was
 * installed from.
 */
class ShareTrackEvent : BaseStatEvent("share_track") {

    val uid = EventParam("uid")

    val appChannel = EventParam("app_channel")
}
