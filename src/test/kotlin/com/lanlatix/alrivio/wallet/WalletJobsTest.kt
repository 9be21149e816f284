package com.lanlatix.alrivio.wallet

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The wallet's balance as the gift, red packet and roulette flows read it through WalletModule: the
 * account's coins on the server, fetched when the home screen loads.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theBalanceIsTheAccountsCoinsOnTheServer() {
        val uid = device.registerByPhone("2015550900", "Female")
        TestServer.current!!.setCoins(uid, 250)
        device.run("launch")
        device.waitFor { WalletModule.getBalance(Currency.Coin) == 250 }
        assertEquals(TestServer.current!!.wallet(uid)[0].toInt(), WalletModule.getBalance(Currency.Coin))
        assertEquals(TestServer.current!!.wallet(uid)[1].toInt(), WalletModule.getBalance(Currency.Diamond))
    }
}
