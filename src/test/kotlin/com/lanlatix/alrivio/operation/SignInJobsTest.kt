package com.lanlatix.alrivio.operation

import app.settings.Result2
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The daily sign-in as the room list offers it: its dialog lists the days, Sign in gives today's
 * coins from the server's reward data, and a second sign-in on the same day is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun signingInGivesTheFirstDaysCoins() {
        val uid = device.registerByPhone("2015551950", "Female")
        device.run("launch")
        assertTrue(device.waitFor { "Day 7" in device.texts() })
        device.run("tap Sign in")
        assertTrue(device.waitFor { "You got 10" in device.texts() })
        assertEquals(10L, TestServer.current!!.wallet(uid)[0])
    }

    @Test
    fun aSecondSignInTheSameDayIsRefusedAndAddsNothing() {
        val uid = device.registerByPhone("2015551951", "Male")
        device.run("launch")
        val viewModel = SignInViewModel()
        val results = ArrayList<Result2<*>>()
        repeat(2) { n ->
            viewModel.signIn().observeForever { results.add(it) }
            assertTrue(device.waitFor { results.size == n + 1 })
        }
        assertTrue(results[0] is Result2.Success)
        assertTrue(results[1] is Result2.Failure)
        assertEquals(10L, TestServer.current!!.wallet(uid)[0])
    }
}
