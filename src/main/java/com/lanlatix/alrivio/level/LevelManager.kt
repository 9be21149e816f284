package com.lanlatix.alrivio.level

import androidx.fragment.app.FragmentActivity
import app.notify2.SVipConfig
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Entry point of the level area for other parts of the app; the VIP and SVIP configs are the ones
 * the level module holds.
 */
object LevelManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.dispatcher())

    /**
     * The SVIP level's config, whose mic effect is the ripple a speaking seat shows; null while the
     * level module knows no config for the level.
     */
    fun getSvipRippleInfo(sVipLevel: Int): SVipConfig? {
        return LevelModule.getSvipConfig(sVipLevel)
    }

    /** Has the level module load the user's level data again. */
    fun initLevelData() {
        LevelModule.refreshLevel()
    }

    /** The name a VIP level is shown under, e.g. VIP4. */
    fun getVipName(vipLevel: Int): String {
        return ResourceUtils.getString(R.string.commonui_vip) + vipLevel
    }

    /** The name a user level is shown under, e.g. Lv.12. */
    fun formatLevel(level: Int): String {
        return ResourceUtils.getString(R.string.level_level_num_2, level)
    }

    /**
     * Asks a member who joined the room invisibly (a level privilege) whether to stay invisible
     * before an action that would show them; true when the dialog is shown and the action waits.
     */
    fun showBreakInvisibleDialog(): Boolean {
        val fm = (AppUtil.topActivity() as? FragmentActivity)?.supportFragmentManager ?: return false
        val role = getRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid())
        if (role == MemberRoomRole.OWNER || !getRoomService().getJoinController().isInvisibleJoin()) {
            return false
        }
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.level_break_invisible_tip))
            .setPositiveText(ResourceUtils.getString(R.string.level_continue_invisible))
            .setNegativeText(ResourceUtils.getString(R.string.level_confirm_op))
            // The negative button ends invisibility; the positive one only closes the dialog.
            .setOnNegative { scope.launch { RoomManager.breakInvisible() } }
            .build().show(fm)
        return true
    }
}
