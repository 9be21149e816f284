package com.lanlatix.alrivio.ludo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ludoapi.LudoViewModel2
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
import com.lanlatix.alrivio.profile.ProfileManager
import app.settings.Result2 as Resource2

class LudoServiceImpl : LudoService {
    override fun init() {
        getLudoManager()
    }

    override fun playButtonSound() {
        App.instance().soundPlayer().play(LudoSound.BUTTON.soundName)
    }

    override fun getGameInfo(): LudoGameInfo {
        return getLudoManager().getGameInfo()
    }

    override fun setGameInfo(gameInfo: LudoGameInfo?) {
        getLudoManager().setGameInfo(gameInfo)
    }

    override suspend fun fetchGameInfo(mode: Int): Resource2<out Any> {
        return getLudoManager().fetchGameInfo(mode)
    }

    override fun isSoundEnabled(): Boolean {
        return LudoLocalService.getSound2()
    }

    override fun showWalletNotSufficientDialog() {
        // Shows nothing when there is no current activity or it cannot host fragment dialogs.
        val activity = AppUtil.getCurrentActivity() ?: return

        if (activity !is FragmentActivity) {
            return
        }

        val title = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips)
        GameDialog.Builder()
            .setHeaderTitle(title)
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_gold_coin_not_enough_dialog_msg))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_recharge))
            .setOnPositive2 {
                // Uses the activity captured when the dialog was built, not the one current at tap
                // time.
                Router.build(activity, "/wallet").start()
            }
            .show3(activity.supportFragmentManager)
    }

    /**
     * Threshold used by isLevelQualified; a user at exactly level 5 qualifies.
     */
    override fun getMinLevel(): Int = 5
    override fun createLudoViewModel(owner: ViewModelStoreOwner): LudoViewModel2 {
        // The factory-built LudoViewModel is returned as LudoViewModel2, so callers see only that
        // type.
        return ViewModelProvider(owner, LudoViewModelFactory())[LudoViewModel::class.java]
    }

    override fun isLevelQualified(): Boolean {
        // Without a loaded current user, the level check fails rather than assuming qualification.
        val data = ProfileManager.currentUser() ?: return false
        return data.level >= getMinLevel()
    }

    override fun getService(): LudoService {
        return this
    }
}
