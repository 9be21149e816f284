/*
 * Opens the love house page for the current user, except when called from the CP wall scene while
 * that wall is shown.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.profile.ProfileManager

internal class GiftViewModelShowGotoLoveHouseDialogClosure(
    private val fromScene: Int,
    private val curActivity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        if (fromScene == FromScene.SCENE_CP_WALL.scene) {
            if (AnalyticsManager.isCpWallShown()) return
        }
        // The sender's own uid is passed as extra_cp_uid.
        Router.build(curActivity, "/love_house")
            .withLong("extra_cp_uid", ProfileManager.getMyUid())
            .start()
    }
}
