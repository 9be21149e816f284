package com.lanlatix.alrivio.room.anchor

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import com.lanlatix.alrivio.room.gift.RoomGiftPanelFragment
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.ownRoom
import start.waitFor

/**
 * The chat room's comps of the anchor part as a user meets them against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RoomAnchorJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * The new-user coin notice, placed where BuyNewUserNotifyComp places it (its route into the chat room's
     * container), shows the balance and its Send opens the gift panel; the notice is then gone for good.
     */
    @Test
    fun newUserCoinNoticeShowsTheBalanceAndSendOpensTheGiftPanel() {
        device.ownRoom("2015551250")
        val coins = WalletModule.getBalance(Currency.Coin)
        val manager = (device.activity as FragmentActivity).supportFragmentManager
        val chatRoom = manager.fragments.filterIsInstance<ChatRoomFragment>().first()
        chatRoom.childFragmentManager.beginTransaction()
            .add(R.id.fragment_buy_new_user_coins, Router.getFragment<BaseFragment>("/room/buy_new_user_coins_notify")!!)
            .commitNow()
        assertTrue(device.waitFor { device.texts().any { it.contains("You have $coins coins") } })
        device.run("wait 300; tap Send")
        // The panel is shown from the notice inside the chat room, so it is looked for among every screen's fragments.
        fun shown(m: FragmentManager): Boolean = m.fragments.any { it is RoomGiftPanelFragment || shown(it.childFragmentManager) }
        assertTrue(device.waitFor { shown(manager) })
        assertTrue(RoomLocalService.buyNewClicked)
        assertTrue(chatRoom.childFragmentManager.findFragmentById(R.id.fragment_buy_new_user_coins) == null)
    }
}
