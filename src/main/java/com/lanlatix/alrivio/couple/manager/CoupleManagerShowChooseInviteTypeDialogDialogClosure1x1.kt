/*
 * Runs when the invite-type dialog is confirmed. It reads the chosen type from the adapter's
 * selection flags and passes it, with the inviter's info, to the manager's confirm handler.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.UserInfo
import coupledata.InviteTypeItem

internal class CoupleManagerShowChooseInviteTypeDialogDialogClosure1x1(
    private val adapter: MultiTypeListAdapter<InviteTypeItem>,
    private val manager: CoupleManager,
    private val inviterUserInfo: UserInfo
): () -> Unit {
    override fun invoke() {
        // Defaults to Couple; the last selected item wins.
        var type = CoupleType.Couple
        adapter.items.forEach {
            // Entries that aren't InviteTypeItem cast to null, and the null-safe check skips them.
            val item = it as? InviteTypeItem
            if (item?.isSelected == true) type = item.type
        }
        manager.onInviteTypeDialogConfirmClick(inviterUserInfo, type)
    }

}
