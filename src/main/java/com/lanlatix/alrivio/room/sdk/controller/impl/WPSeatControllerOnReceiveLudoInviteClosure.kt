/*
 * Fetches the inviter's profile and shows a yes/no game invitation dialog on the current activity
 * only if that fetch succeeds. Any dialog already shown under the same tag is dismissed first. On
 * yes, a RoomActivity asks the controller to join game matching at the invite's mic index. Any
 * other activity instead opens the room screen with the room id and mic index as extras. The
 * dialog work runs on the dispatcher returned by Dispatcher.dispatcher().
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import databinding.LudoInviteBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource2
import app.notify.MicSeatInviteNotify as LudoInviteNotify

internal class WPSeatControllerOnReceiveLudoInviteClosure(
    private val notify: LudoInviteNotify,
    private val gameInfo: LudoGameInfo?,
    private val controller: WPSeatController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inviterUserInfoRlt = ProfileManager.getUserInfo(notify.inviter, true)
        // Any result other than Success ends the closure with no dialog shown.
        if (inviterUserInfoRlt is Resource2.Success) {
            withContext(Dispatcher.dispatcher()) {
                // If there is no current activity, or it is not an AppCompatActivity, the block
                // returns early and nothing is shown.
                val activity =
                    AppUtil.currentActivity() as? AppCompatActivity ?: return@withContext
                // Dismissing the earlier dialog under the same tag keeps at most one invite on
                // screen. Allowing state loss lets the dismiss go ahead even after the activity
                // state has been saved.
                val fm = activity.supportFragmentManager
                (fm.findFragmentByTag("LudoInviteDialog") as? GameDialog)?.dismissAllowingStateLoss()

                // A missing game info counts as fee 0. For example, a null gameInfo or a fee of 0
                // gives no bet header, while a fee of 100 inflates the header with its text
                // formatted from 100.
                val gameFee = gameInfo?.gameFee ?: 0
                val customTitleView =
                    if (gameFee > 0) {
                        LudoInviteBinding.inflate(LayoutInflater.from(activity)).apply {
                            betText.text =
                                ResourceUtils.getString(
                                    R.string.room_game_bet,
                                    gameFee,
                                )
                        }.root
                    } else null

                GameDialog.Builder().setTitle(
                    ResourceUtils.getString(R.string.room_ludo_invitation),
                ).setCustomTitleView(
                    customTitleView,
                ).setMessage(
                    ResourceUtils.getString(
                        R.string.room_received_ludo_invite,
                        inviterUserInfoRlt.data.name,
                    ),
                ).setMessageImageResId(
                    R.drawable.room_invite_ludo_game_img,
                ).setPositiveText(
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes),
                ).setNegativeText(
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no),
                ).setOnPositive {
                    // Inside a room screen the controller joins directly. Elsewhere the room is
                    // opened and the mic index travels as an int extra for the room to use.
                    if (activity is RoomActivity) {
                        controller.joinLudoGameMatching(notify.micIndex)
                    } else {
                        // The entry info marks the join source as the game invite dialog.
                        Router.build(activity, "/room").withParcelable(
                            "extra_enter_room_info",
                            EnterRoomInfo(notify.roomId, JoinRoomFrom.INVITE_LUDO_DIALOG.from)
                        ).withInt("extra_invite_game_mic_index", notify.micIndex).start()
                    }
                }.build().show(fm, "LudoInviteDialog")
            }
        }
    }
}
