/*
 * Each test registers a fresh user on the device and drives the app's screens, while other
 * accounts (Member) call the server replacement directly to send gifts, join rooms or claim
 * rewards. Checks read the device's texts, polled by waitFor until a server push or screen change
 * arrives, or read the server's JSON replies.
 */
package com.lanlatix.alrivio.level

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.backpack.BackpackActivity
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.enterRoom
import start.myRoom
import start.registerByPhone
import start.waitFor

/**
 * Levels against the server replacement: the level-up pop-up that a gift over the next threshold brings, the rules
 * of a level's reward, and the birthday bag.
 */
@RunWith(RobolectricTestRunner::class)
class LevelJobsTest {

    /**
     * Built lazily, on first use inside a test.
     */
    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /**
     * Each test starts logged out, so it registers its own number.
     */
    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aGiftOverTheNextLevelsThresholdPopsUpTheLevelUp() {
        val uid = device.registerByPhone("2015552250", "Female")
        val room = myRoom()
        device.enterRoom(room.roomName)
        // The receiver sits in the room so the gift has someone there to go to.
        val receiver = Member("2015552251").also { it.join(room.roomId) }
        // 200 coins covers both gifts: 99 + 10 = 109.
        TestServer.current!!.setCoins(uid, 200)
        // Sent as the app's own account, so the device's user is the giver whose level climbs.
        fun send(giftId: Int) = Member.ofApp()
            .call("gift/send", """{"roomId":${room.roomId},"giftId":$giftId,"giftCount":1,"receivers":[${receiver.uid}]}""")

        // 99 coins' worth stays under level 1's 100; 10 more cross it.
        send(3003)
        // Checked at once: no level-up should follow the first gift.
        assertFalse("Upgraded to Lv.1" in device.texts())
        send(3002)
        assertTrue(device.waitFor { "Upgraded to Lv.1" in device.texts() })
        receiver.leave()
    }

    @Test
    fun theMeTabsLevelRowOpensTheLevelPageWithTheUsersLevelAndItsRows() {
        device.registerByPhone("2015552263", "Male")
        device.run("tab 5; scroll scroll_view; tap Level")
        // The expected name ends with the number's last four digits, and a new user starts at Lv.0
        // with 0 exp.
        assertTrue(device.waitFor { device.activity is LevelDetailActivity && "User2263 Lv.0\nExp 0, 100 to Lv.1" in device.texts() })
        val texts = device.texts()
        assert(listOf("Level medal", "Vehicles", "Avatar frame").all { it in texts }) { texts }
        // Each row has its section's tab, which the tab bar follows as the list scrolls: the last row, the last tab.
        val model = ViewModelProvider(device.activity as LevelDetailActivity)[LevelViewModel::class.java]
        val types = model.itemTypesLiveData.value!!
        assertEquals(model.itemsLiveData.value!!.size, types.size)
        // Each row's type is its tab's index, so the last row's type is the last tab's index (tab
        // count minus one).
        assertEquals(model.tabListLiveData.value!!.size - 1, types.last())
        device.run("tap right")
        assertTrue(device.waitFor { "Send gifts" in device.texts() })
    }

    @Test
    fun onTheUsersBirthdayTheHomeShowsTheBirthdayBagWhoseRewardsGoIntoTheBackpackOnce() {
        device.registerByPhone("2015552254", "Female")
        val me = Member.ofApp()
        // A birthday of now makes today the user's birthday.
        me.call("user/updateUserInfo", """{"birthday":${System.currentTimeMillis()}}""")
        device.run("launch")
        assertTrue(device.waitFor { "Happy birthday, User2254!" in device.texts() })
        assertTrue("Birthday frame" in device.texts())
        device.run("tap Backpack")
        assertTrue(device.waitFor { device.activity is BackpackActivity })
        fun held() = me.call("backpack/list", "{}")["data"].asJsonArray.map { it.asJsonObject["id"].asLong }
        // After the bag is opened, the backpack holds exactly the one item 3101.
        assertTrue(device.waitFor { held() == listOf(3101L) })
        // A second launch must not show the bag again or add a second reward.
        device.run("launch; wait 3000")
        assertFalse("Happy birthday, User2254!" in device.texts())
        assertEquals(listOf(3101L), held())
    }

    @Test
    fun aLevelsRewardIsReceivedOnceAndOnlyWhenTheLevelIsReached() {
        val uid = device.registerByPhone("2015552252", "Male")
        val giver = Member("2015552253").also { it.join(Member.ofApp().myRoomId()) }
        // 1500 coins pay for three 3004 gifts, whose 1500 exp reach level 3 (next at 4000).
        TestServer.current!!.setCoins(giver.uid, 1500)
        fun receive(level: Int) = giver.call("level/receiveReward?level=$level", "{}")
        // Reads the status of level 3's entry in config group "3": 0 before it is claimed, 1
        // after.
        fun frameStatus() = giver.call("level/configs", "{}").getAsJsonArray("3")
            .map { it.asJsonObject }.first { it["level"].asInt == 3 }["status"].asInt

        // Code 506 comes back while level 3 is not yet reached.
        assertEquals(506, receive(3)["code"].asInt)
        repeat(3) {
            giver.call("gift/send", """{"roomId":${Member.ofApp().myRoomId()},"giftId":3004,"giftCount":1,"receivers":[$uid]}""")
        }
        val info = giver.call("level/userLevelInfo?uid=${giver.uid}", "{}")
        assertEquals(listOf(3L, 1500L, 4000L), listOf(info["level"].asLong, info["levelExp"].asLong, info["nextLevelExp"].asLong))
        assertEquals(0, frameStatus())
        assertEquals(200, receive(3)["code"].asInt)
        assertEquals(1, frameStatus())
        assertEquals(506, receive(3)["code"].asInt)
        // A second claim of level 3 and a claim of the unreached level 5 both get 506.
        assertEquals(506, receive(5)["code"].asInt)
        giver.leave()
    }
}
