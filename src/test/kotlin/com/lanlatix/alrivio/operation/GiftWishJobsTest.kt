package com.lanlatix.alrivio.operation

import android.Manifest
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.Device
import start.TestServer
import start.ownRoom
import start.waitFor

/**
 * The gift wish of a room's owner: on a seat of the own room the owner opens today's wish from the
 * seat's wish icon, chooses gifts and sets it, and the gifts other users send in the room fulfil it, as
 * the wish opened again from the seat shows; a completed wish makes a headline.
 */
@RunWith(RobolectricTestRunner::class)
class GiftWishJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }
    private val server get() = TestServer.current!!

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** The wish of [uid] as the server answers it: its state and its gifts' states. */
    private fun wish(uid: Long) = Member.ofApp().call("giftWish/info", """{"uid":$uid}""")

    @Test
    fun theOwnersWishIsSetInTheRoomAndAnotherUsersGiftsFulfilIt() {
        val helper = Member("2015557702")
        server.setCoins(helper.uid, 100)
        val room = device.ownRoom("2015557701")
        val me = AppPref.instance.uid
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The wish is offered to a user on a seat: the own seat's wish icon opens it.
        device.run("tap mic_1; tap Take the seat")
        assertTrue(device.waitFor { "User7701" in device.texts() })
        device.run("tap room_gift_wish_unset_ic")
        assertTrue(device.waitFor { "Make a gift wish" in device.texts() })
        // The first two gifts offered: Rose (10 wished) and Heart (5 wished).
        device.run("pick Choose; pick Choose; tap Set wish")
        assertTrue(device.waitFor { wish(me)["status"].asInt == 1 })
        assertEquals(listOf(3001L, 3002L), wish(me)["giftWishes"].asJsonArray.map { it.asJsonObject["giftId"].asLong })
        // The wish's page opens over the room.
        device.run("back")
        assertTrue(device.activity is RoomActivity)
        helper.join(room.roomId)
        helper.call("gift/send", """{"giftId":3001,"giftCount":10,"receivers":[$me],"roomId":${room.roomId}}""")
        assertTrue(device.waitFor { wish(me)["giftWishes"].asJsonArray[0].asJsonObject["status"].asInt == 2 })
        // The owner's seat shows the wish still open; it opens the wish with the roses received.
        device.run("tap room_gift_wish_uncompleted_ic")
        assertTrue(device.waitFor { "My gift wish" in device.texts() })
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Completed", "Wished")))
        // The hearts complete the wish: the headline strip tells it, sliding in with the frames of the device's clock.
        device.run("back")
        ShadowChoreographer.setPaused(true)
        helper.call("gift/send", """{"giftId":3002,"giftCount":5,"receivers":[$me],"roomId":${room.roomId}}""")
        repeat(3) { device.waitFor { "completed a gift wish with 15 gifts" in device.texts() } }
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("User7701", "completed a gift wish with 15 gifts")))
        ShadowChoreographer.setPaused(false)
        helper.leave()
    }

    @Test
    fun aWishTakesOneToFourGifts() {
        device.ownRoom("2015557703")
        val me = AppPref.instance.uid
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap mic_1; tap Take the seat; tap room_gift_wish_unset_ic")
        assertTrue(device.waitFor { "Make a gift wish" in device.texts() })
        // With no gift chosen nothing is sent.
        device.run("tap Set wish")
        assertTrue("Make a gift wish" in device.texts())
        assertEquals(0, wish(me)["status"].asInt)
        // A fifth gift is not taken.
        device.run("pick Choose; pick Choose; pick Choose; pick Choose; pick Choose")
        assertEquals(4, device.texts().count { it == "Chosen" })
        device.run("tap Set wish")
        assertTrue(device.waitFor { wish(me)["status"].asInt == 1 })
        assertEquals(4, wish(me)["giftWishes"].asJsonArray.size())
    }
}
