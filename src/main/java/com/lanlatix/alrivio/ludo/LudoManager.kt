package com.lanlatix.alrivio.ludo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.ludo.manager.getLudoManager
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.profile.ProfileManager
import app.ludo2.LudoGameController
import app.settings.Result2
import app.socket.Response

/**
 * The room's ludo game as the room screens reach it: the game info the seat controller last
 * received (kept by the game's manager), the game's view model for a screen, and the coin and
 * level checks before joining.
 */
object LudoManager {

    /**
     * The ludo game of the current room, or null when the room plays none.
     */
    fun getGameInfo(): LudoGameInfo? = getLudoManager().currentGameInfo()

    fun updateLudoGameInfo(info: LudoGameInfo?) {
        getLudoManager().onGameInfoUpdated(info)
    }

    /**
     * Null while the ludo feature supplies no view model.
     */
    fun getLudoViewModel(owner: ViewModelStoreOwner): LudoGameController? =
        LudoModule.obtainLudoViewModel(owner)

    /**
     * Takes the current user into the matching seat [micIndex] of the current room's game; fails
     * with RoomNoJoinedError outside a room.
     */
    suspend fun joinMatching(micIndex: Int): Result2<Response<Any>> = getLudoManager().joinMatching(micIndex)

    fun showWalletNotSufficientDialog() {
        // Shows nothing when there is no current activity or it cannot host fragment dialogs.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        GameDialog.Builder()
            .setHeaderTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_gold_coin_not_enough_dialog_msg))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_recharge))
            .setOnPositive {
                Router.build(activity, "/wallet").start()
            }
            .show(activity.supportFragmentManager)
    }

    /**
     * The user level from which paid games can be joined; a user at exactly this level qualifies.
     */
    fun getMinLevel(): Int = 5

    /**
     * Whether the current user may set an entrance fee for a game: paid games are for users from
     * [getMinLevel] on, as joining them is.
     */
    fun isBetEnabled(): Boolean = isLevelQualified()

    fun isLevelQualified(): Boolean {
        // Without a loaded current user, the level check fails rather than assuming qualification.
        val user = ProfileManager.currentUserInfo() ?: return false
        return user.level >= getMinLevel()
    }
}
