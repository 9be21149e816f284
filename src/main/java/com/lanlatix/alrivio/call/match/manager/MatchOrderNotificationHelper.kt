/*
 * Posts a high-importance system notification for an incoming match order. The notification
 * expires after the order's time to live, and a tap on it cancels it.
 */
package com.lanlatix.alrivio.call.match.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import be.MatchOrderNotify
import com.lanlatix.alrivio.call.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.AppUtil

/**
 * Tells the user of a match order that came while the app is in the foreground.
 */
internal object MatchOrderNotificationHelper {
    private const val CHANNEL_ID = "call_match_order"

    fun show(notify: MatchOrderNotify) {
        val context = AppUtil.appContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every show. Creating a channel that already exists keeps the user's
            // settings for it, so only the first call takes effect.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentText(ResourceUtils.getString(R.string.call_match_order_notify))
            .setTimeoutAfter(notify.orderTtl * 1000L)
            .setAutoCancel(true)
            .build()
        // The notification id comes from the order id's hash, so a repeat show for the same order
        // replaces its earlier notification instead of adding a second one.
        manager.notify(notify.matchOrderInfo.orderId.hashCode(), notification)
    }
}
