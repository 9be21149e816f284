/*
 * Runs the wallet screens through a Robolectric Device and checks what they show against
 * TestServer's ledger. TestServer.wallet(uid) gives index 0 as coins and index 1 as diamonds.
 * Gifts made with gift set up diamonds and order lines before the wallet is opened. orders() reads
 * the app account's orders straight from the server, so each test can check an order's status and
 * coins apart from the screen.
 */
package com.lanlatix.alrivio.wallet

import com.google.gson.JsonObject
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.wallet.orderhistory.OrderHistoryActivity
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The wallet (coins, diamonds, recharge, diamond exchange) and the order history, as a user runs
 * them against the server replacement; the Play Billing stand-in never completes a payment.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** The app's orders, newest first, as wallet/orderHistory answers them. */
    private fun orders() = Member.ofApp().call("wallet/orderHistory", "{}").getAsJsonArray("data").map { it.asJsonObject }

    /** [giver] gives [count] of [giftId] to [to] outside any room. */
    private fun gift(giver: Member, giftId: Int, count: Int, to: Long): JsonObject =
        giver.call("gift/send", """{"roomId":0,"giftId":$giftId,"giftCount":$count,"receivers":[$to]}""")

    /**
     * Every recharge test taps a product by its price text, so this waits until the 0.99 USD
     * product is on screen.
     */
    private fun openWallet() {
        device.run("tab 5; tap Recharge and income")
        assertTrue(device.waitFor { device.activity is WalletActivity && "0.99 USD" in device.texts() })
    }

    @Test
    fun theWalletShowsCoinsAndDiamondsAndARechargeEndsUnpaid() {
        // registerByPhone returns the new account's uid, which the server-side setters and wallet
        // reads need.
        val uid = device.registerByPhone("2015551801", "Female")
        TestServer.current!!.setCoins(uid, 120)
        val fan = Member("2015551802")
        TestServer.current!!.setCoins(fan.uid, 5)
        // 5 of gift 3001 are given to the user, and the Diamonds tab later shows 5.
        gift(fan, 3001, 5, uid)

        openWallet()
        // 120 is the balance set above. "60 coins" is the 0.99 USD product, which the order below
        // also carries as goldCoins 60.
        assertTrue(device.waitFor { "120" in device.texts() && "60 coins" in device.texts() })
        device.run("tap 0.99 USD")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Recharge failed" })
        // single() requires that the tap made exactly one order. Status 0 is the unpaid state, as
        // the Unpaid line in the history test shows.
        val order = orders().single()
        assertEquals(0, order.get("status").asInt)
        assertEquals(60, order.get("goldCoins").asInt)
        // The server verifies no purchase while its order is unpaid, and no coin comes in.
        assertEquals(1008, Member.ofApp().call("wallet/verifyOrder", """{"tradeId":"${order.get("orderId").asString}"}""").get("code").asInt)
        // The coins are still the 120 set above.
        assertEquals(120L, TestServer.current!!.wallet(uid)[0])

        device.run("tap Diamonds")
        assertTrue(device.waitFor { "5" in device.texts() })
    }

    @Test
    fun aPaidOrderIsPolledByItsIdAndTheNewBalanceShown() {
        val uid = device.registerByPhone("2015551803", "Female")
        openWallet()
        device.run("tap 4.99 USD")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Recharge failed" })
        val orderId = orders().single().get("orderId").asString

        // The test pays the order (the pay channel's stand-in never does); paying again adds nothing.
        TestServer.current!!.setOrderPaid(orderId)
        TestServer.current!!.setOrderPaid(orderId)
        assertEquals(300L, TestServer.current!!.wallet(uid)[0])

        // The orderId extra makes the wallet poll that order instead of showing its products.
        Router.build(device.activity, "/wallet").withString("orderId", orderId).start()
        assertTrue(device.waitFor { "Recharge succeeded" in device.texts() })
        // The result closes itself after two seconds.
        device.run("wait 2000")
        assertTrue(device.waitFor { "300" in device.texts() })
        // Once paid, the order's status reads 1.
        assertEquals(1, orders().single().get("status").asInt)
    }

    @Test
    fun diamondsExchangeForCoinsAtTheListedRatesAndTooFewAreRefused() {
        val uid = device.registerByPhone("2015551804", "Female")
        val fan = Member("2015551805")
        TestServer.current!!.setCoins(fan.uid, 150)
        // 15 of gift 3002, bought with 150 coins, give the receiver 150 diamonds (10 each).
        gift(fan, 3002, 15, uid)
        // Gifts worth 150 coins earn the receiver the Beloved I medal, whose pop-up comes first.
        assertTrue(device.waitFor { "Beloved I" in device.texts() })
        device.run("tap Close")

        openWallet()
        device.run("tap Diamonds")
        assertTrue(device.waitFor { "150" in device.texts() && "100 diamonds" in device.texts() })
        // The exchange takes 150 diamonds down to 50 and coins from 0 to 100, one coin per
        // diamond.
        device.run("tap 100 diamonds; tap OK")
        assertTrue(device.waitFor { "50" in device.texts() })
        assertEquals(100L, TestServer.current!!.wallet(uid)[0])

        // 1000 diamonds exceed the 50 left, so the exchange is refused and the diamond count stays
        // at 50.
        device.run("tap 1000 diamonds; tap OK")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Not enough diamonds") })
        assertEquals(50L, TestServer.current!!.wallet(uid)[1])
    }

    @Test
    fun theOrderHistoryTabsShowWhatTheAccountDid() {
        val uid = device.registerByPhone("2015551806", "Female")
        val friend = Member("2015551807")
        TestServer.current!!.setCoins(uid, 50)
        TestServer.current!!.setCoins(friend.uid, 20)
        // The app account gives 3 of gift 3001, which shows up in tab 2 as "Rose x3" and "-3".
        gift(Member.ofApp(), 3001, 3, friend.uid)
        // The friend's 2 of gift 3002, at 10 each, appear in tab 3 as "+20".
        gift(friend, 3002, 2, uid)

        openWallet()
        device.run("tap 0.99 USD")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Recharge failed" })
        device.run("tap Order history")
        assertTrue(device.waitFor { device.activity is OrderHistoryActivity && "60 coins" in device.texts() })
        assert(device.texts().any { it.endsWith("Unpaid") })
        device.run("tab 2")
        assertTrue(device.waitFor { "Rose x3" in device.texts() && "-3" in device.texts() })
        device.run("tab 3")
        assertTrue(device.waitFor { "+20" in device.texts() })
    }
}
