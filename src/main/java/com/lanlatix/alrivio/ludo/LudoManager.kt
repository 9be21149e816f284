package com.lanlatix.alrivio.ludo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.ludo.datasource.LudoHttpService
import com.lanlatix.alrivio.ludo.datasource.LudoMatchingRequest
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import app.ludo2.LudoGameController
import app.settings.Result2
import app.socket.Response

/**
 * The room's ludo game as the room screens reach it: the game info the seat controller last
 * received, the game's view model for a screen, and the coin and level checks before joining.
 */
object LudoManager {

    private var gameInfo: LudoGameInfo? = null

    private val ludoHttpService: LudoHttpService by lazy {
        App.instance.networkService.createService(LudoHttpService::class.java)
    }

    /**
     * The ludo game of the current room, or null when the room plays none.
     */
    fun getGameInfo(): LudoGameInfo? = gameInfo

    fun updateLudoGameInfo(info: LudoGameInfo?) {
        gameInfo = info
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
    suspend fun joinMatching(micIndex: Int): Result2<Response<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Result2.Failure(RoomNoJoinedError())
        return ludoHttpService.joinMatching(LudoMatchingRequest(roomId, micIndex))
    }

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

    fun isLevelQualified(): Boolean {
        // Without a loaded current user, the level check fails rather than assuming qualification.
        val user = ProfileManager.currentUserInfo() ?: return false
        return user.level >= getMinLevel()
    }
}
