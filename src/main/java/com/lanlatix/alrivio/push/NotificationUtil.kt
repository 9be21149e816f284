/*
 * Builds and posts system notifications for push messages and asks for the notification
 * permission. showPushNotification either loads a resized remote icon through the image service or
 * goes straight to showLargeIconNotification. The image callback hands that method the bitmap, or
 * null on failure, and it then builds the notification in a main-dispatcher coroutine and posts it
 * under the fixed id 1002. showNotification instead builds an ongoing notification synchronously
 * under an id the caller chooses. Both paths use buildPushIntent, so a tap opens
 * RouterDeepLinkActivity. On Android O and later the channelId used must first be created with
 * createNotificationChannel.
 */
package com.lanlatix.alrivio.push

import android.Manifest
import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import androidx.core.graphics.drawable.toBitmap
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.alrivio.permission.PermissionUtils
import imageload.ImageLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.alrivio.push.notification.PushMessage as PushNotification

object NotificationUtil {

    /** 取消当前通知 */
    fun cancelNotification(notificationId: Int) {
        // The cast is to a nullable type, so nothing happens if the service is unavailable.
        val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(notificationId)
    }

    /** 创建当前通知的渠道 */
    fun createNotificationChannel(channelId: String) {
        // Channels exist only from API 26; below that this does nothing, and the builder's
        // priority decides how the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as the visible name and the description; IMPORTANCE_HIGH
            // allows heads-up display.
            val channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.description = channelId
            // The full content is shown on the lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * When the push has no target URL, the data URI falls back to the router's full path for
     * "/main". The "deeplink" extra still carries the raw targetUrl, which may be null or empty.
     */
    private fun buildPushIntent(pushMessage: PushNotification): Intent {
        val deeplink = pushMessage.targetUrl
        val finalDeeplink = if (deeplink.isNullOrEmpty()) {
            val fullPath = RouterManager.buildFullPath("/main")
            fullPath
        } else {
            deeplink
        }
        return Intent().apply {
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage(AppConfig.getPackageName())
            // The explicit class fixes the target component; the VIEW action and data URI only
            // carry the route for RouterDeepLinkActivity to read.
            setClass(AppUtil.getApplication(), RouterDeepLinkActivity::class.java)
            putExtra("push_id", pushMessage.messageId)
            putExtra("msgtype", pushMessage.msgType)
            putExtra("deeplink", pushMessage.targetUrl)
            action = Intent.ACTION_VIEW
            data = Uri.parse(finalDeeplink)
        }
    }

    private fun getNotificationIcon(): Int {
        return R.drawable.notification_ic
    }

    /**
     * On failure the notification is still posted, just without a downloaded bitmap, so the
     * launcher icon is used in its place.
     */
    private class LargeIconCallback(private val pushMessage: PushNotification) : ImageLoadCallback {
        override fun onSuccess(bitmap: Bitmap) {
            super.onSuccess(bitmap)
            showLargeIconNotification(pushMessage, bitmap)
        }

        override fun onFailure() {
            super.onFailure()
            showLargeIconNotification(pushMessage, null)
        }
    }

    /** 请求通知权限 */
    fun requestPostNotificationPermission(fragmentActivity: FragmentActivity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on earlier versions
        // there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (PermissionUtils.hasPermissions(fragmentActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }
        // The request is asynchronous, and only a result of false opens the settings dialog below;
        // a grant shows nothing.
        PermissionUtils.createPermissionRequest(fragmentActivity).addPermission(
            Manifest.permission.POST_NOTIFICATIONS,
        ).subscribe { result ->
            if (result == false) {
                val dialog = CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(R.string.common_open_notification_tip))
                    .setOnPositive {
                        PermissionUtils.openNotificationSettings(fragmentActivity)
                    }
                    .setPositiveText(ResourceUtil.getString(R.string.common_open))
                    .setShowDefaultCancel(true)
                    .setDismissAfterClick(true)
                    .build()
                // The tag identifies this dialog in the activity's fragment manager.
                dialog.show(fragmentActivity.supportFragmentManager, "POST_NOTIFICATIONS_PERMISSION_NO_GRANT")
            }
        }
    }

    private fun showLargeIconNotification(pushMessage: PushNotification, bitmap: Bitmap?) {
        // A new main-dispatcher coroutine is launched here, so the image loader's callback can
        // call this method from whatever thread it runs on.
        CoroutineScope(Dispatcher.main()).launch {
            // On API 34 and later the options explicitly allow the activity start when the
            // PendingIntent is sent from the background; older versions take no such options.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val activityOptions = ActivityOptions.makeBasic()
                    .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    .toBundle()

                // Request code 1002 is shared by every push notification, so FLAG_UPDATE_CURRENT
                // swaps in the newest message's extras. FLAG_ONE_SHOT lets the intent fire only
                // once.
                PendingIntent.getActivity(
                    AppUtil.getApplication(),
                    1002,
                    buildPushIntent(pushMessage),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    activityOptions,
                )
            } else {
                PendingIntent.getActivity(
                    AppUtil.getApplication(),
                    1002,
                    buildPushIntent(pushMessage),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            }
            // A missing title falls back to the app name. Missing content becomes an empty string,
            // which is also used as the ticker.
            val title = pushMessage.title ?: ResourceUtil.getString(R.string.app_name)
            val content = pushMessage.content ?: ""

            val builder = NotificationCompat.Builder(AppUtil.getApplication(), pushMessage.channelId)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setColor(ResourceUtil.getColor(R.color.color_app_main))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setTicker(content)
                .setDefaults(NotificationCompat.DEFAULT_ALL)

            // The downloaded bitmap is rounded with an 8 dp corner. If roundCorner returns null,
            // the launcher drawable is converted and passed to toRoundBitmap with half its width,
            // for example 48 for a 96-pixel-wide icon. largeIcon can still end up null if that
            // drawable is missing.
            val largeIcon = withContext(Dispatcher.io()) {
                val cornerBitmap = BitmapUtil.roundCorner(bitmap, DisplayUtils.dp2px(8f))
                cornerBitmap ?: ResourceUtil.getDrawable(R.drawable.ic_launcher)?.toBitmap()?.let { BitmapUtil.toRoundBitmap(it, it.width / 2f) }
            }

            // From API 24 a custom layout shows the avatar, title and content, and
            // DecoratedCustomViewStyle keeps the system header. Older versions use the standard
            // large icon slot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val remoteViews = RemoteViews(AppConfig.getPackageName(), R.layout.layout_in_broadcast_notification)
                remoteViews.setImageViewBitmap(R.id.iv_avatar, largeIcon)
                remoteViews.setTextViewText(R.id.tv_title, title)
                remoteViews.setTextViewText(R.id.tv_content, content)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(remoteViews)
                    .setGroup("in_broadcast")
            } else {
                builder.setLargeIcon(largeIcon)
            }

            val notificationManager = NotificationManagerCompat.from(AppUtil.getApplication())
            // Because the id is fixed at 1002, each new push replaces the one already shown
            // instead of stacking.
            notificationManager.notify(1002, builder.build())
        }
    }

    /** 显示推送通知 */
    fun showPushNotification(pushMessage: PushNotification) {
        // push id 与消息类型都无效时不展示
        if (pushMessage.messageId < 0 && pushMessage.msgType < 0) {
            return
        }
        // The icon is requested as a 48 dp square, for example 144 × 144 pixels at 3x density.
        val iconSize = DisplayUtils.dp2px(48f)
        val largeIcon = pushMessage.largeIconUrl
        // Without an icon URL the notification is posted at once, with the launcher icon as
        // fallback.
        if (largeIcon == null) {
            showLargeIconNotification(pushMessage, null)
            return
        }
        val imagePath = getImageService().getResizeUrl(largeIcon, iconSize, iconSize)
        // The result arrives through LargeIconCallback, which posts the notification on both
        // success and failure.
        getImageService().loadImage(
            imagePath,
            LargeIconCallback(
                pushMessage = pushMessage,
            ),
        )
    }

    /** 展示通知 */
    fun showNotification(pushMessage: PushNotification, notificationId: Int, @DrawableRes largeIcon: Int?) {
        // Request code 1001 keeps this PendingIntent apart from the push path's 1002. All calls
        // here share it, though, so FLAG_UPDATE_CURRENT leaves every earlier notification opening
        // the latest message.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val activityOptions = ActivityOptions.makeBasic()
                .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle()
            PendingIntent.getActivity(
                AppUtil.getApplication(),
                1001,
                buildPushIntent(pushMessage),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                activityOptions,
            )
        } else {
            PendingIntent.getActivity(
                AppUtil.getApplication(),
                1001,
                buildPushIntent(pushMessage),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
        val title = pushMessage.title ?: ResourceUtil.getString(R.string.app_name)
        val content = pushMessage.content ?: ""

        // The resource is decoded synchronously on the caller's thread, using the launcher icon
        // when largeIcon is null.
        val largeBitmap = BitmapFactory.decodeResource(AppUtil.getApplication().resources, largeIcon ?: R.drawable.ic_launcher)
        // setOngoing(true) keeps the user from swiping it away; it can be removed through
        // cancelNotification with the same id.
        val builder = NotificationCompat.Builder(AppUtil.getApplication(), pushMessage.channelId)
            .setSmallIcon(getNotificationIcon())
            .setLargeIcon(largeBitmap)
            .setContentTitle(title)
            .setContentText(content)
            .setColor(ResourceUtil.getColor(R.color.color_app_main))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setTicker(content)
            .setOngoing(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .build()
        val notificationManager = NotificationManagerCompat.from(AppUtil.getApplication())
        // Reusing a notificationId replaces that notification, while distinct ids show side by
        // side.
        notificationManager.notify(notificationId, builder)
    }
}
