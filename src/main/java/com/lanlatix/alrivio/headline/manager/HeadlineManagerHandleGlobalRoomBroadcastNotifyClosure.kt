/*
 * Routes one global room broadcast by its URI. Gift broadcasts get their icon looked up and stored
 * before the display closure runs on the UI dispatcher. Invite rewards are filtered by type before
 * the same hand-off. Game-reward kinds pass through the manager's switch check with a decor type,
 * and one kind through a user-level check.
 */
package com.lanlatix.alrivio.headline.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.data.InviteNotifyType
import com.lanlatix.alrivio.room.data.RoomNotifyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

/** 全局房间广播 **/
internal class HeadlineManagerHandleGlobalRoomBroadcastNotifyClosure(
    private val notify: HeadlineNotify,
    private val manager: HeadlineManager
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; each branch either returns early, delegates to the manager, or
     * switches to the UI dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (notify.broadcastUri) {
            RoomNotifyType.SendGift.uri -> {
                // A gift broadcast without gift details is dropped, and nothing is shown.
                val giftInfo = notify.giftSendNotify ?: return
                // The lookup suspends on the caller's dispatcher, and any non-Success result
                // leaves the headline unshown.
                val result = GiftModule.getGiftInfo(giftInfo.giftId.toLong())
                if (result is Resource.Success) {
                    // The icon URL is written into the notify object itself, so the UI closure
                    // reads it from there.
                    notify.giftSendNotify?.giftIconUrl = result.data.iconUrl
                    withContext(Dispatcher.ui, HeadlineManagerHandleGlobalRoomBroadcastNotifyClosure1x1(manager, notify))
                }
            }

            RoomNotifyType.InviteReward.uri -> {
                // Invite rewards whose type InviteNotifyType cannot map are dropped.
                if (InviteNotifyType.findByType(notify.inviteRewardNotify?.type) == null) return
                withContext(Dispatcher.ui, HeadlineManagerHandleGlobalRoomBroadcastNotifyClosure1x2(manager, notify))
            }

            RoomNotifyType.LuckyFruit.uri -> {
                manager.notifyWhenSwitchOpen(DecorType.LUCKY_FRUIT_ENTRY, notify)
            }

            RoomNotifyType.Slot.uri -> {
                manager.notifyWhenSwitchOpen(DecorType.JACKPOT_ENTRY, notify)
            }

            RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri -> {
                // Passes the fixed level 5 to the manager's level check.
                manager.notifyWhenUserLevelReached(5, notify)
            }

            RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri -> {
                manager.notifyWhenSwitchOpen(DecorType.TEEN_PATTI, notify)
            }

            RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY.uri -> {
                manager.notifyWhenSwitchOpen(DecorType.NEW_GREEDY, notify)
            }

            RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY.uri -> {
                manager.notifyWhenSwitchOpen(DecorType.GREEDY_PRO, notify)
            }

            else -> {
                // Any unmatched URI goes straight to the UI closure with no checks.
                withContext(Dispatcher.ui, HeadlineManagerHandleGlobalRoomBroadcastNotifyClosure1x3(manager, notify))
            }
        }
    }
}
