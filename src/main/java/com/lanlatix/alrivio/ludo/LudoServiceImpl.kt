/*
 * Implements the ludo module service: it delegates ILudoService to the object from
 * LudoModule.createService() and overrides parts of it. Game info reads and writes go to the ludo
 * manager, and the view model comes from ViewModelProvider. It also holds helpers for the button
 * sound, the sound setting, the level check and the low-balance dialog.
 */
package com.lanlatix.alrivio.ludo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ludo2.LudoGameController
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoSound
import com.lanlatix.alrivio.ludo.datasource.LudoLocalService
import com.lanlatix.alrivio.ludo.manager.getLudoManager
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.ludo.ludo.ILudoService
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * The ludo module's service: the room's game as its manager keeps it, and the game's view model.
 */
class LudoServiceImpl : ILudoService by LudoModule.createService() {
    override fun init() {
        // Called only for its effect of obtaining the manager; the return value is discarded.
        getLudoManager()
    }

    fun playButtonSound() {
        App.instance.soundPlayer.play2(LudoSound.BUTTON.soundName)
    }

    override fun getGameInfo(): LudoGameInfo? {
        return getLudoManager().currentGameInfo()
    }

    override fun setGameInfo(gameInfo: LudoGameInfo?) {
        getLudoManager().onGameInfoUpdated(gameInfo)
    }

    fun isSoundEnabled(): Boolean {
        return LudoLocalService.sound
    }

    fun showWalletNotSufficientDialog() {
        // Returns silently when there is no current activity or it is not a FragmentActivity,
        // because the dialog needs its supportFragmentManager.
        val activity = AppUtil.getCurrentActivity() ?: return

        if (activity !is FragmentActivity) {
            return
        }

        val title = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips)
        GameDialog.Builder()
            .setHeaderTitle(title)
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_gold_coin_not_enough_dialog_msg))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_recharge))
            .setOnPositive {
                // The positive button opens the "/wallet" route from the same activity.
                Router.build(activity, "/wallet").start()
            }
            .show(activity.supportFragmentManager)
    }

    fun getMinLevel(): Int = 5

    override fun obtainLudoViewModel(owner: ViewModelStoreOwner): LudoGameController {
        // For the same owner, ViewModelProvider returns the existing LudoViewModel, so the factory
        // only runs when none exists yet.
        return ViewModelProvider(owner, LudoViewModelFactory())[LudoViewModel::class.java]
    }

    fun isLevelQualified(): Boolean {
        // With no user info the check fails; otherwise level 5 passes and level 4 fails.
        val data = ProfileManager.currentUserInfo() ?: return false
        return data.level >= getMinLevel()
    }

    /**
     * The same instance, as the module's service.
     */
    override val service: ILudoService
        get() = this
}
