/*
 * Sends a gift to all listed members at once in one of two ways. On the send-gift page it sends
 * the selected backpack item to every member except the current user and shows each result.
 * Otherwise it sends the given gift through the view model with the all-online-user scene.
 */
package com.lanlatix.alrivio.gift

import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.profile.ProfileManager
import combo.ComboCreator
import app.gift.SendGiftParam as ComboGift
import toast.ToastUtil

internal class SendGiftPanelFragmentOnSendAllUserClickClosure(
    private val isSendGiftPage: Boolean,
    private val fragment: SendGiftPanelFragment,
    private val selectCount: Int,
    private val gift: GiftInfo?

) : Function0<Unit> {

    override fun invoke() {
        if (isSendGiftPage) {
            // Nothing is sent when no backpack item is selected.
            val backpackGiftInfo = fragment.giftPanelFragment.getSelectedBackpackInfo() ?: return
            // Removes the current user's uid, and toSet drops duplicate uids.
            val allOnlineUser = fragment.members.filter {
                it != ProfileManager.getMyUid()
            }.toSet()

            val data = fragment.giftViewModel.sendBackpackItem(
                allOnlineUser,
                backpackGiftInfo,
                selectCount,
                fragment.fromScene
            )
            // Each result is shown as a toast and the backpack is reloaded, tied to the view
            // lifecycle so updates stop once the view is destroyed.
            data.observe(fragment.viewLifecycleOwner) {
                ToastUtil.showResult(it)
                fragment.backpackViewModel?.refreshBackpack()
            }
        } else {
            // Here the member list goes in as it is, current user included. A combo id is created
            // only when the gift can combo, so a null gift gets none.
            fragment.giftViewModel.sendGift(
                ComboGift(
                    fragment.members,
                    gift,
                    selectCount,
                    FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene,
                    comboFlag = if (gift?.canCombo() == true) ComboCreator.create() else null
                )
            )
        }
    }
}
