/*
 * Exercises the store and the backpack through Device scripts against TestServer. Coin balances
 * are set on the server before buying and read back through coins(). Putting on a car is checked
 * from outside the app: watch opens a socket as another member in that member's room. When the
 * app's member then joins that room, the enter notification must carry the car's resource URL. The
 * private helpers walk nested fragments, read server data lists and collect socket frames.
 */
package com.lanlatix.alrivio.store

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.store.car.CarReviewDialog
import com.lanlatix.alrivio.store.id.IdBuyFragment
import com.lanlatix.frame.effect.view.EffectView
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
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
 * The store (Me tab -> Store) against the server replacement: its tabs, buying a good with coins and
 * putting it on, too few coins, and a customized ID.
 */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aCarIsBoughtWithCoinsAndPutOnAndTooFewCoinsAreRefused() {
        val uid = device.registerByPhone("2015551850", "Female")
        // 700 coins cover one 500-coin car and leave 200, too few for a second one.
        TestServer.current!!.setCoins(uid, 700)
        device.run("tab 5; tap Store")
        assertTrue(device.waitFor { device.activity is StoreActivity && "500" in device.texts() })
        // Tab titles and the listed prices must all be on screen together.
        assertTrue(device.texts().containsAll(listOf("Cars", "Frames", "Themes", "ID", "500", "1200", "3000")))

        device.run("tap Buy; tap Buy")
        assertTrue(device.waitFor { "Use" in device.texts() })
        device.run("tap Use")
        assertTrue(device.waitFor { coins() == 200L })
        assertEquals(200L, coins())

        // Put on: the car rides into a room, as its members are told.
        val watcher = Member("2015551851")
        // Frames are collected before the join, so the enter notification is not missed.
        val frames = watch(watcher)
        Member.ofApp().join(watcher.myRoomId())
        assertTrue(device.waitFor { frames.any { it["uri"].asString == "AUDIENCE_ENTER_ROOM_NOTIFY" } })
        val enter = frames.first { it["uri"].asString == "AUDIENCE_ENTER_ROOM_NOTIFY" }["data"].asJsonObject
        // enterUser is keyed by the entering uid as a string, and its car resource must end with
        // the bought car's file, 30001.
        assertTrue(enter["enterUser"].asJsonObject[uid.toString()].asJsonObject["userCarDynamicResourceUrl"].asString.endsWith("/car/30001.svga"))

        // 200 coins left: the 500-coin car again is refused by the app's own balance check.
        device.run("tap Buy; tap Buy")
        // Read without waiting: the refusal toast is already present right after the taps, and the
        // balance is unchanged at 200.
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
        assertEquals(200L, coins())
    }

    @Test
    fun aCarsTapInTheStorePlaysItsEntryUntilThePreviewIsClosed() {
        device.registerByPhone("2015551870", "Male")
        device.run("tab 5; tap Store")
        assertTrue(device.waitFor { device.activity is StoreActivity && "500" in device.texts() })
        // The preview downloads the car and plays the file; a failed download would close it at once.
        device.run("tap 500")
        // Searches every fragment, nested ones included, for exactly one CarReviewDialog whose
        // car_animation_view holds one child.
        assertTrue(device.waitFor { previews().singleOrNull()?.view?.findViewById<EffectView>(R.id.car_animation_view)?.childCount == 1 })
        device.run("tap Close")
        // Close must remove the dialog from every fragment level.
        assertTrue(device.waitFor { previews().isEmpty() })
    }

    @Test
    fun aCustomizedIdIsBoughtAndATooShortOneCannotBeSold() {
        val uid = device.registerByPhone("2015551852", "Male")
        TestServer.current!!.setCoins(uid, 10000)
        device.run("tab 5; tap Store; tab 4")
        // A three-digit ID 123 is reported as not for sale before a valid one is searched.
        device.run("type id_edit=123; tap Search")
        assertTrue(device.waitFor { "This ID cannot be sold" in device.texts() })
        assertTrue("This ID cannot be sold" in device.texts())

        device.run("type id_edit=1852000; tap Search")
        assertTrue(device.waitFor { "This ID can be customized" in device.texts() && "2000" in device.texts() })
        device.run("tap buy_button")
        // Either the confirmation text or the ID itself on screen counts as the dialog having
        // appeared.
        assertTrue(device.waitFor { "Buy this ID?" in device.texts() || device.texts().contains("1852000") })
        device.run("tap buy_button; tap OK")
        // 10000 minus the 2000-coin ID leaves 8000; the server's myGoodId must then report
        // 1852000.
        assertTrue(device.waitFor { coins() == 8000L })
        val mine = Member.ofApp().call("store/myGoodId", "{}").getAsJsonObject("goodIdInfo")
        assertEquals(1852000L, mine["goodId"].asLong)
    }

    @Test
    fun aStoreGoodIsGivenToAnotherUser() {
        val uid = device.registerByPhone("2015551853", "Female")
        TestServer.current!!.setCoins(uid, 1000)
        val friend = Member("2015551854")
        // The give dialog takes the friend's sid, not the uid, as the user ID.
        val sid = friend.call("user/getUserInfo?uid=${friend.uid}", "{}")["sid"].asString
        device.run("tab 5; tap Store")
        assertTrue(device.waitFor { "500" in device.texts() })

        device.run("tap Give; type et_user_id=999999; tap Confirm")
        // 999999 must be refused with server code 531 before the real sid is tried.
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "No such user (531)" })
        assertEquals("No such user (531)", ShadowToast.getTextOfLatestToast())
        device.run("type et_user_id=$sid; tap Confirm")
        assertTrue(device.waitFor { "User1854" in device.texts() })
        device.run("tap Confirm")
        // 1000 minus the 500-coin car leaves 500, and car 30001 must then be in the friend's
        // package, read with goodsType 2.
        assertTrue(device.waitFor { coins() == 500L })
        assertEquals(500L, coins())
        val car = list(friend, "store/goodsList?goodsType=2&storeType=0").first { it["id"].asLong == 30001L }
        assertTrue(car["inUserPackage"].asBoolean)
    }

    @Test
    fun aBackpackCarIsPutOnAndAnotherGoodGivenAway() {
        val uid = device.registerByPhone("2015551855", "Male")
        TestServer.current!!.setCoins(uid, 2000)
        // Two goods are bought on the server directly, so the backpack opens with two Use buttons.
        Member.ofApp().call("store/buy?goodsId=30002", "{}")
        Member.ofApp().call("store/buy?goodsId=31001", "{}")
        val friend = Member("2015551856")
        val sid = friend.call("user/getUserInfo?uid=${friend.uid}", "{}")["sid"].asString
        device.run("tab 5; tap Backpack")
        assertTrue(device.waitFor { device.texts().count { it == "Use" } == 2 })

        device.run("tap Use; tap Confirm")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Success" })
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        val watcher = Member("2015551857")
        val frames = watch(watcher)
        Member.ofApp().join(watcher.myRoomId())
        assertTrue(device.waitFor { frames.any { it["uri"].asString == "AUDIENCE_ENTER_ROOM_NOTIFY" } })
        // The car put on through Use must be 30002, as the room's enter frames show.
        assertTrue(frames.toString().contains("/car/30002.svga"))

        device.run("tap Give; type et_user_id=$sid; tap Confirm")
        assertTrue(device.waitFor { "User1856" in device.texts() })
        device.run("tap Confirm")
        // After the gift, one Use button remains in the app, and the friend's backpack must list
        // only 30002.
        assertTrue(device.waitFor { device.texts().count { it == "Use" } == 1 })
        assertEquals(1, device.texts().count { it == "Use" })
        assertEquals(listOf(30002L), list(friend, "backpack/list").map { it["id"].asLong })
    }

    @Test
    fun theLoveStoreSellsOnlyToAUserWithAnIntimateFriend() {
        val uid = device.registerByPhone("2015551858", "Female")
        TestServer.current!!.setCoins(uid, 2000)
        device.run("tab 5; tap Store; tap Love store")
        assertTrue(device.waitFor { "1500" in device.texts() })
        device.run("tap Buy")
        // Without an intimate friend, the 1500-coin item is refused with this notice.
        assertTrue(device.waitFor { "Only users with an intimate friend can buy this." in device.texts() })
        device.run("tap Cancel")

        // The app's user accepts another user's invitation from its notice; the love store then sells.
        val friend = Member("2015551859")
        // The friend invites the app's user with type 1; after Accept, the friend's list of
        // status-1 couples must hold exactly one entry.
        friend.call("couple/inviteIntimacy", """{"uid":$uid,"type":1}""")
        assertTrue(device.waitFor { "Accept" in device.texts() })
        device.run("tap Accept")
        assertTrue(device.waitFor { friend.call("couple/getIntimacyInfo", """{"uid":${friend.uid},"intimacyStatus":1}""").getAsJsonArray("couples").size() == 1 })
        device.run("tap Buy; tap Buy")
        // 2000 minus the 1500-coin item leaves 500.
        assertTrue(device.waitFor { coins() == 500L })
        assertEquals(500L, coins())
    }

    private fun previews(): List<CarReviewDialog> =
        fragments((device.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<CarReviewDialog>()

    /**
     * Recurses through each fragment's child manager; each parent is listed before its children.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Returns the data array of the member's reply as JSON objects.
     */
    private fun list(member: Member, path: String): List<JsonObject> = member.call(path, "{}")["data"].asJsonArray.map { it.asJsonObject }

    /**
     * Balance of currency 0, taken from the first entry of currencies.
     */
    private fun coins(): Long =
        Member.ofApp().call("wallet/currency?currencies=0", "{}").getAsJsonArray("currencies")[0].asJsonObject["count"].asLong

    /**
     * Opens a socket with the member's token, joins that member's room and returns the list of
     * frames that arrive afterwards.
     */
    private fun watch(member: Member): MutableList<JsonObject> {
        // The listener adds frames from OkHttp's thread while the test thread reads them, hence a
        // copy-on-write list.
        val frames = CopyOnWriteArrayList<JsonObject>()
        val joined = java.util.concurrent.CountDownLatch(1)
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", member.token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                // The JOINROOM reply releases the latch and is not collected; every other frame is
                // kept.
                if (frame["uri"].asString == "JOINROOM") joined.countDown() else frames.add(frame)
            }
        })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":${member.myRoomId()}}}""")
        // Waits up to 5 seconds for the join reply; the result is not checked, so a timeout still
        // returns the list.
        joined.await(5, java.util.concurrent.TimeUnit.SECONDS)
        return frames
    }
}
