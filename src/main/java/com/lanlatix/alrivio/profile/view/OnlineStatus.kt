/*
 * The two display states that UserOnlineStatusView maps to badge styling.
 */
package com.lanlatix.alrivio.profile.view

enum class OnlineStatus {
    ONLINE, OFFLINE
}
