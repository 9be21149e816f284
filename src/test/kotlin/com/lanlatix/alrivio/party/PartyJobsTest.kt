/*
 * Drives the party screens on the emulated device against the test server. Results are checked by
 * calling the server's activity API as a Member. The party helper creates parties straight over
 * that API, so a test starts with server-side data before the device ever opens the party square.
 * Each test registers its own phone number. The @Before step clears the stored account, so every
 * registration starts logged out.
 */
package com.lanlatix.alrivio.party

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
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
 * Parties as a user reaches them from the room list's party square entry: another user's party
 * subscribed from its card and seen on its detail page, and a party of one's own created with a
 * cover, a start time and a duration.
 */
@RunWith(RobolectricTestRunner::class)
class PartyJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** A party of this member's, starting in [hours] hours and lasting [duration] hours, created over the app's API. */
    private fun Member.party(topic: String, hours: Int, duration: Int = 2): Long {
        // Called only for its effect before the create request; the room id it returns is not
        // used.
        myRoomId()
        // Start is in epoch seconds: with hours = 3 it is now plus 10800.
        val start = System.currentTimeMillis() / 1000 + hours * 3600
        val config = call("activity/officialConfig", "{}")
        // The cover is the first one the server's official config offers.
        val cover = config.getAsJsonArray("covers")[0].asString
        // The server answers with the new party's activityId, which the helper returns.
        return call("activity/create", """{"info":{"activityType":1,"activityStartupTime":$start,"activityDuration":$duration,"activityCover":"$cover","description":"Come along","topic":"$topic","banner":"","notifyFans":false}}""")
            .get("activityId").asLong
    }

    @Test
    fun anotherUsersPartyIsSubscribedOnTheSquareAndShownInDetail() {
        device.registerByPhone("2015552050", "Female")
        val host = Member("2015552051")
        val id = host.party("Karaoke night", 3)
        // A second party, two hours after the first, gives the square two cards to list.
        host.party("Quiz evening", 5)
        device.run("wait 1000; tap iv_party_square")
        assertTrue(device.waitFor { "Karaoke night" in device.texts() })

        device.run("tap Subscribe")
        // A local function re-queries the server on each call, so waitFor polls until the
        // subscription lands.
        fun subscribers() = host.call("activity/detail", """{"activityId":$id}""").getAsJsonArray("subscribers")
        assertTrue(device.waitFor { subscribers().size() == 1 })
        // The square's banner stands above the parties: the later one shows below the first.
        device.run("scroll recycler_view")
        assertTrue(device.texts().toString(), "Quiz evening" in device.texts())
        device.run("tab 2")
        // The second tab lists the party the device user subscribed to, marked Subscribed.
        assertTrue(device.waitFor { "Subscribed" in device.texts() && "Karaoke night" in device.texts() })
        device.run("tap Karaoke night")
        assertTrue(device.waitFor { "Come along" in device.texts().joinToString() })
        // The single subscriber must be the device's own account.
        assertEquals(Member.ofApp().uid, subscribers()[0].asJsonObject.get("uid").asLong)
    }

    @Test
    fun aPartyIsCreatedWithCoverStartTimeAndDurationAfterAnEmptyThemeIsHeldBack() {
        device.registerByPhone("2015552052", "Male")
        device.run("wait 1000; tap iv_party_square; tap create_button")
        // The time and duration pickers are confirmed unchanged, so they keep their default
        // values, and the theme is left empty.
        device.run("tap start_time_layout; tap Confirm; tap duration_layout; tap Confirm; type et_activity_desc=Bring a song")
        device.run("tap tv_confirm")
        // With no theme, confirming does not reach the Finish step, so nothing is created.
        assertEquals(false, "Finish" in device.texts())
        device.run("type et_activity_theme=Sunday singalong; tap tv_confirm; tap btn_finish")
        fun hosted() = Member.ofApp().call("activity/list", "{}").getAsJsonArray("hosted")
        assertTrue(device.waitFor { hosted().size() == 1 })
        val config = hosted()[0].asJsonObject.getAsJsonObject("configInfo")
        // The duration of 1 is what the unchanged duration picker gave. The cover is matched only
        // by its path suffix.
        assertEquals(listOf("Sunday singalong", "Bring a song", 1L, true), listOf(config.get("topic").asString, config.get("description").asString,
            config.get("activityDuration").asLong, config.get("activityCover").asString.endsWith("/files/party/cover1.png")))
        device.run("tap OK")
        assertTrue(device.waitFor { "Sunday singalong" in device.texts() && "My parties" in device.texts() })
    }

    @Test
    fun aPartyOfTheLongestDurationKeepsItWhenItsDurationIsConfirmedUnchangedInTheEdit() {
        device.registerByPhone("2015552053", "Female")
        // A 48-hour party, the length this test treats as the longest, created over the API for
        // the device's own account.
        Member.ofApp().party("Long jam", 3, 48)
        device.run("wait 1000; tap iv_party_square; tab 2")
        assertTrue(device.waitFor { "Long jam" in device.texts() })
        // The edit reopens the duration picker and confirms it unchanged; the label must still
        // read 48 hours.
        device.run("tap Long jam; tap party_edit_ic; tap duration_layout; tap Confirm")
        assertTrue(device.texts().toString(), "48 hours" in device.texts())
    }
}
