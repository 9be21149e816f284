/*
 * Decides for each incoming push whether to display it. When the app is in the background it only
 * reports an IGNORE statistic. In the foreground it reports SHOW and posts the message wrapped
 * with the event channel name.
 */
package com.lanlatix.alrivio.push

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import app.push.PushMessage
import com.lanlatix.alrivio.push.notification.PushMessage as PushNotification

object PushMessageDispatcher {
    fun dispatchPushMessage(pushMessage: PushMessage) {
        val appForeground = AppUtil.isAppForeground()
        if (!appForeground) {
            PushStatEvent(PushStatEvent.Action.IGNORE).apply {
                typeProperty.assign("${pushMessage.messageType}")
                pushIdProperty.assign("${pushMessage.pushId}")
            }.reportAsync()
        } else {
            PushStatEvent(PushStatEvent.Action.SHOW).apply {
                typeProperty.assign("${pushMessage.messageType}")
                pushIdProperty.assign("${pushMessage.pushId}")
            }.reportAsync()
            // The channel id comes from a string resource, so on API 26 and later a channel with
            // that id must already exist for the notification to appear.
            NotificationUtil.showPushNotification(PushNotification(pushMessage, ResourceUtil.getString(R.string.channel_event)))
        }
    }
}
