/*
 * Keeps a joined room alive in the background by running this service in the foreground with a
 * notification that reopens RoomActivity. Callers use the companion's start and stop functions,
 * and both do nothing on Android 12 (S) and above. Each start command first checks that the join
 * controller has a current room id; without one the service stops itself. With a room, only an
 * intent carrying the keep-foreground action promotes it to foreground. Because START_STICKY lets
 * the system restart it with a null intent, such a restart either stops outside a room or keeps
 * running without being promoted.
 */
package com.lanlatix.alrivio.room.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.log2.Logger2 as Logger

class KeepForegroundService : Service() {
    companion object {
        /**
         * A fixed id means repeated startForeground calls reuse the same notification slot instead
         * of stacking notifications.
         */
        private const val NOTIFICATION_ID = 2079933493
        /**
         * 启动房间前台
         */
        fun startKeepRoomForeground() {
            // 如果是Android12以上就不启动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
            // Any exception from starting the service is logged and swallowed, so callers never
            // fail because of it.
            try {
                val application = AppUtil.appContext()
                val intent = Intent(application, KeepForegroundService::class.java)
                // This action must equal the one checked in handleStartIntent; with any other
                // action the service starts but never goes foreground.
                intent.action = "com.wenext.voice.KeepForeground"
                application.startService(intent)
            } catch (e: Exception) {
                Logger.e("KeepForegroundService", "startKeepRoomForeground, e:", e)
            }
        }
        /**
         * 停止房间前台
         */
        fun stopKeepRoomForeground() {
            // 如果是Android12以上就不存在启动了，也就不用停止了
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
            try {
                val context = AppUtil.appContext()
                context.stopService(Intent(context, KeepForegroundService::class.java))
            } catch (e: Exception) {
                Logger.e("KeepForegroundService", "stopKeepRoomForeground, e:", e)
            }
        }

        /**
         * The channel is registered first because the builder below posts to the id
         * "notification.room". Tapping the notification opens RoomActivity through an immutable
         * PendingIntent with request code 0.
         */
        private fun buildNotification(): Notification {
            createNotificationChannel()
            val context: Context = AppUtil.appContext()
            val roomIntent = Intent(context, RoomActivity::class.java)
            val roomPendingIntent = PendingIntent.getActivity(
                context,
                0,
                roomIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            return NotificationCompat.Builder(context, "notification.room")
                .setContentTitle(ResourceUtils.getString(R.string.room_notification_running))
                .setContentText(ResourceUtils.getString(R.string.room_notification_back))
                .setSmallIcon(com.lanlatix.alrivio.R.drawable.ic_launcher)
                .setContentIntent(roomPendingIntent)
                .setTicker(ResourceUtils.getString(R.string.room_notification_running))
                .build()
        }

        private fun createNotificationChannel() {
            // Notification channels exist only from API 26. This runs on every build, and
            // registering an existing channel id again only updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val description = ResourceUtils.getString(R.string.room_channel_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel("notification.room", description, importance)
                channel.description = description
                val notificationManager =
                    AppUtil.systemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleStartIntent(intent)
        return START_STICKY
    }

    private fun startForegroundForKeepAlive() {
        // Checked again here so the service is never promoted without a current room; in that case
        // it only logs a warning.
        val channelId = getRoomService().getJoinController().currentRoomId
        if (channelId == null) {
            Logger.w("KeepForegroundService", "startForegroundForKeepAlive, not in room")
            return
        }
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    private fun handleStartIntent(intent: Intent?): Boolean {
        // The room check comes before the null-intent check, so a sticky restart outside a room
        // still stops the service.
        if(getRoomService().getJoinController().currentRoomId == null) {
            stopSelf()
            return false
        }

        if (intent == null) return false
        // Returns true only when the intent led to a foreground promotion.
        return if ("com.wenext.voice.KeepForeground" == intent.action) {
            startForegroundForKeepAlive()
            true
        } else false
    }
}
