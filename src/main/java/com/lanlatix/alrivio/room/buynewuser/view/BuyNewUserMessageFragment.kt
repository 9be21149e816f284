/*
 * Displays the new-user coins notice with a close button and a send button. The text is filled in
 * from the current coin balance. Both buttons set RoomLocalService.buyNewClicked, which
 * BuyNewUserNotifyComp checks before showing the notice again, and both remove this fragment from
 * its parent manager. Send also opens the routed gift panel, tagged with a scene extra, and
 * reports a click event. A show event is reported whenever the views are set up.
 */
package com.lanlatix.alrivio.room.buynewuser.view

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router as RouterInjector
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentBuyNewUserCoinsBinding
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency

class BuyNewUserMessageFragment : BaseFragment(R.layout.fragment_buy_new_user_coins) {

    private val binding by viewBinding(FragmentBuyNewUserCoinsBinding::bind)



    private fun removeFragmentDelayed() {
        // parentFragmentManager throws when the fragment is not attached, so a repeated or late
        // removal is skipped.
        if (!isAdded) return
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }


    override fun initViews() {
        super.initViews()
        // The balance is read once here and is not refreshed while the fragment stays visible.
        binding.tvContent.text = ResourceUtils.getString(
            R.string.room_buy_newuser_coins,
            WalletModule.getBalance(
                Currency.Coin
            ).toString()
        )
        binding.ivClose.setOnClickListener {
            RoomLocalService.buyNewClicked = true
            removeFragmentDelayed()
        }
        binding.btnSend.setOnClickListener {
            RoomLocalService.buyNewClicked = true
            removeFragmentDelayed()
            // The removal commit is asynchronous, so the fragment is still attached when
            // parentFragmentManager is used to show the panel below.
            val fragment  = RouterInjector.getFragment("/room/send_gift_panel") as BaseDialogFragment?
            if(fragment!=null){
                val bundle = Bundle()
                // The panel receives FromScene.NEW_AD_USER_SEND_GIFT under "extra_from_scene"; if
                // the route gives no fragment, only the stat is reported.
                bundle.putInt("extra_from_scene", FromScene.NEW_AD_USER_SEND_GIFT.scene)
                fragment.arguments = bundle
                fragment.show(parentFragmentManager, "SendGiftPanel")
            }
            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_BUY_NEW_USER_SEND)
        }
        RoomBaseStatEvent.create(CommonEventValue.Action.SHOW).apply {
            page.setValue(RoomBaseStatEvent.Page.ROOM_BUY_NEW_USER_PAGE)
        }.report()

      }

}
