/*
 * Posts a local reminder notification to devices that are not logged in, built from a message made
 * of string resources. showActivePush sets the channel importance from the stored last-show time,
 * posts notification id 1003, then saves the new show time. It reports the show event only once
 * per manager instance. cancelNotification removes the same id 1003, so the two methods must keep
 * that id in step.
 */
package com.lanlatix.alrivio.account.register.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.register.datasource.local.RegisterLocalService
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.PushStatEvent
import com.lanlatix.alrivio.push.data.PushMessageType
import notification.NotificationRequest
import pushmessage.NotificationMessage
import java.util.Date

/**
 * 未注册用户push展示管理类
 */
class UnregisteredPushManager {

    /**
     * Set on the first show so that this instance reports the show stat at most once, even if the
     * push is shown again later.
     */
    private var statReported = false

    /**
     * The channel id, name and description all use this one string resource; it is read lazily on
     * first use.
     */
    val channelId: String by lazy {
        ResourceUtils.getString(com.lanlatix.alrivio.R.string.channel_active)
    }

    fun createChannel(importance: Int) {
        // Notification channels exist only from Android O, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, channelId, importance)
            notificationChannel.description = channelId
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager =
                AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    fun getRandomBeautyIconId(): Int {
        // Picks one of six drawables, account_beauty_1 to account_beauty_6, by name; getIdentifier
        // returns 0 when the name is not found.
        val index = (1..6).random()
        val context = AppUtil.appContext
        return context.resources.getIdentifier("account_beauty_$index", "drawable", context.packageName + ".account")
    }

    /**
     * 取消push展示
     */
    fun cancelNotification() {
        NotificationUtil.cancelNotification(1003)
    }

    /**
     * 展示push
     */
    fun showActivePush() {
        if (AppPref.getDeviceLogined()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val service = RegisterLocalService
            // A stored 0 means the push was never shown, so this is false and the channel gets
            // high importance.
            val isSameDay =
                (service.lastRegisterPushShowTime > 0 && DateFormatter.daysBetween(Date(), Date(service.lastRegisterPushShowTime)) == 0)
            createChannel(if (isSameDay) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH)
        }
        // 虚拟消息对象，用于展示
        val message = NotificationMessage(
            System.currentTimeMillis(),
            PushMessageType.ACTIVE.type,
            ResourceUtils.getString(R.string.account_active_push_title),
            ResourceUtils.getString(R.string.account_active_push_content),
            ""
        )
        // This id must match the one that cancelNotification uses.
        NotificationUtil.showNotification(
            NotificationRequest(message, channelId),
            1003,
            getRandomBeautyIconId()
        )

        // Saved after posting, so the next call reads this time when choosing the importance.
        RegisterLocalService.lastRegisterPushShowTime = System.currentTimeMillis()

        // 上报展示埋点
        if (statReported) return
        statReported = true
        // Attaches the message id and content to the show event.
        PushStatEvent(PushStatEvent.Action.SHOW).apply {
            getTraceIdParam().setValue(message.mId)
            getPushContentParam().setValue(message.mContent)
        }.report()
    }
}
