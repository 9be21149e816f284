package com.lanlatix.alrivio.room.anchor

import android.os.SystemClock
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
import com.lanlatix.alrivio.game.Member
import h5.H5UrlConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.enterRoom
import start.leaveRoom
import start.myRoom
import start.ownRoom
import start.registerByPhone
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

    /**
     * An anchor (invited by Star Agency's manager, anchor.json) in its own room: the anchor center entry shows, the
     * guide tells how many fans wait, and the quick chat greets them with one private message; an empty text sends
     * nothing, and the quick chat shows once a day. A user who is no anchor sees no entry.
     */
    @Test
    fun anAnchorInItsOwnRoomGreetsItsFansFromTheQuickChatOnceADay() {
        // The framework's clock (DateUtils.isToday) starts in 1970 under Robolectric: set to today, as a phone's is.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val uid = device.registerByPhone("2015553912", "Female")
        val fan = Member("2015553913")
        fan.call("follow/followUser", """{"followType":1,"uid":$uid}""")
        Member("2015553900").call("anchor/invite", """{"uid":$uid}""")
        assertTrue(device.waitFor { "Accept" in device.texts() })
        device.run("tap Accept; tap btn_positive")
        assertTrue(device.waitFor { Member.ofApp().call("anchor/type", "{}").get("data").asLong == 1L })
        device.enterRoom(myRoom().roomName)
        assertTrue(device.waitFor { GUIDE in device.texts() })
        device.run("back")
        assertTrue(device.waitFor { "User3913" in device.texts() })
        device.run("tap send_btn")
        assertTrue("User3913" in device.texts())
        device.run("type input_et=Hello fans; tap send_btn")
        assertTrue(device.waitFor { "Hello fans" in fan.call("message/sessions", "{}").toString() })
        assertTrue(device.waitFor { "User3913" !in device.texts() && "Anchor center" in device.texts() })
        device.leaveRoom()
        device.enterRoom(myRoom().roomName)
        assertTrue(device.waitFor { GUIDE in device.texts() })
        device.run("back; wait 500")
        assertFalse("User3913" in device.texts())
        // The entry opens the anchor center's page.
        device.run("tap btn_anchor_center")
        assertTrue(device.waitFor { device.activity.intent.getStringExtra("extra_url") == H5UrlConfig.getAnchorCenterUrl() })
    }

    /** Moon Agency's manager (anchor.json: not activated yet) is led from the room's entry to the agency's activation. */
    @Test
    fun anAgencyManagerWhoseAgencyIsNotActivatedOpensItsActivationFromTheRoom() {
        device.ownRoom("2015553901")
        assertTrue(device.waitFor { "Anchor center" in device.texts() })
        device.run("tap btn_anchor_center")
        assertTrue(device.waitFor { device.activity.intent.getStringExtra("extra_url") == H5UrlConfig.getAgencyActivateUrl() })
    }

    private companion object {
        const val GUIDE = "Fans waiting for your hello: 1. Greet them from the anchor center."
    }
}
