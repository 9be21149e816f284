/*
 * Builds a Runnable that refreshes the wallet, level, wealth level, approving-version config and
 * couple data. It then sets the profile tab index to the startup scene and resets the game module.
 * Each call returns a new Runnable, and nothing runs until that Runnable is executed.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.config.getApprovingVersionManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule

internal object HomeFragmentMinorLoadClosure2 : () -> Runnable {
  override fun invoke(): Runnable {
    return Runnable {
      // The steps run in this order on whatever thread executes the Runnable.
      WalletModule.refreshWallet()
      WalletModule.releaseWallet()
      LevelModule.refreshLevel()
      LevelModule.refreshLevelTask()
      WealthLevelModule.refresh()
      getApprovingVersionManager().refreshConfig()
      // The couple state is cleared first, then refreshed.
      CoupleModule.clearCoupleState()
      CoupleModule.refreshCouple()
      // Reports the phone model with the startup scene.
      ProfileModule.setTabIndex(FromScene.STARTUP.scene)
      GameModule.reset()
    }
  }
}
