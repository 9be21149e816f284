/*
 * Signs up on the device and has a second member follow that account through the API. The
 * account's name and sid are then read from getUserInfo, and the Me tab must show both. Tapping
 * the name must open the profile, and the fans entry must list the follower.
 */
package com.lanlatix.alrivio.profile

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.follow.RelationshipActivity
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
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
 * The Me tab, the home's fifth tab, as a user runs it against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class MeJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theMeTabShowsTheUserAndOpensTheirProfileAndFans() {
        val uid = device.registerByPhone("2015551750", "Female")
        val fan = Member("2015551751")
        fan.call("follow/followUser", """{"followType":1,"uid":$uid}""")
        // The call is made as the account signed in on the device, and its answer supplies the
        // name and sid.
        val me = Member.ofApp().call("user/getUserInfo?uid=$uid", "{}")
        val name = me.get("name").asString
        val fanName = fan.call("user/getUserInfo?uid=${fan.uid}", "{}").get("name").asString

        device.run("tab 5")
        // The sid may sit inside a longer label, so any text containing it passes.
        assertTrue(device.waitFor { name in device.texts() && device.texts().any { me.get("sid").asString in it } })

        device.run("tap $name")
        assertTrue(device.waitFor { device.activity is UserProfileActivity })
        device.run("back")
        // The fans list opens in RelationshipActivity, where the follower's name must appear.
        device.run("tap ll_fans")
        assertTrue(device.waitFor { device.activity is RelationshipActivity && fanName in device.texts() })
    }
}
