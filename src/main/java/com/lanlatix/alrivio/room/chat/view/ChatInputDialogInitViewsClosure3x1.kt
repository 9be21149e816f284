/*
 * Applies region config to the chat input dialog: it saves the GIF level and the byte limit, then
 * decides whether image picking may start. A user below the required level gets a message dialog
 * with no default cancel button. Otherwise, unless LevelManager.showBreakInvisibleDialog returns
 * true, focus leaves the text field and the picker launches.
 */
package com.lanlatix.alrivio.room.chat.view

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import profiledata.RegionConfigInfo

internal class ChatInputDialogInitViewsClosure3x1(private val dialog: ChatInputDialog) : (RegionConfigInfo?) -> Unit {
    override fun invoke(config: RegionConfigInfo?) {
        if (config == null) return
        dialog.gifLevel = config.gifLevel
        // The limit is configured in KB.
        dialog.gifLimit = config.gifLimitKb * 1024
        val needLevel = config.needLevel
        // A missing profile or level counts as level 0.
        if ((ProfileManager.getMyUserInfo()?.level ?: 0) < needLevel) {
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.room_chat_img_limit, needLevel))
                .setShowDefaultCancel(false)
                .build().show(dialog.childFragmentManager)
            return
        }
        if (LevelManager.showBreakInvisibleDialog()) return
        dialog.binding.editText.clearFocus()
        dialog.selectImageObserver.launch("", null)
    }
}
