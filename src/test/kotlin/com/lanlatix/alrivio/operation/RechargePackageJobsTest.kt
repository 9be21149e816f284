package com.lanlatix.alrivio.operation

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The recharge package offer as the wallet's coin page shows it: its entrance and rewards come
 * from the global config; its Recharge goes to the wallet's store, whose purchase stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class RechargePackageJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun shown(id: Int) = device.activity.findViewById<View>(id)?.isShown == true

    @Test
    fun theCoinPageOffersThePackageWhoseRechargeEndsUnpaidInTheWallet() {
        val uid = device.registerByPhone("2015551960", "Female")
        device.run("tab 5; tap Recharge and income")
        assertTrue(device.waitFor { device.activity is WalletActivity && shown(R.id.recharge_package_entrance) })
        // The config offers the package on the coin page only: the gift panel's entrance stays empty.
        val entrances = OperationModule.getRankViewModel(device.activity as FragmentActivity)!!.observeEntrances()
        assertEquals("First recharge package", entrances[EntranceType.WALLET_COIN]!!.value?.title)
        assertNull(entrances[EntranceType.GIFT_PANEL_FIRST]!!.value)

        // The offer's Recharge button pulses for as long as it shows, which Robolectric's looper cannot idle past:
        // while it shows, frames run only as time passes (the waits).
        ShadowChoreographer.setPaused(true)
        device.run("tap recharge_package_entrance")
        val rewards = listOf("Coins", "x600", "Sports car", "3 days", "VIP", "7 days", "Experience", "x500")
        assertTrue(device.waitFor { "Recharge 0.99 USD" in device.texts() && rewards.all { it in device.texts() } })

        device.run("tap btn_recharge")
        ShadowChoreographer.setPaused(false)
        assertTrue(device.waitFor { "First recharge package" !in device.texts() && "0.99 USD" in device.texts() })
        device.run("tap 0.99 USD")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Recharge failed" })
        assertEquals(0L, TestServer.current!!.wallet(uid)[0])
    }
}
