/*
 * Suspend lambda that, once launched in a coroutine scope, asks ProfileManager for the first-gift
 * notify sender's user info; the returned value is not used here.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.profile.ProfileManager
import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import kotlinx.coroutines.CoroutineScope

internal class RoomGiftCompHandleNewerSendFirstGiftNotifyClosure(
    private val notify: FirstGiftNotify
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProfileManager.getUserInfo(notify.sender, false)
    }
}
