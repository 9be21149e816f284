/*
 * Checks server rules for levels and leaderboards through direct HTTP calls and socket frames made
 * by Member clients, with the app's Device used only to register the receiving user. The first
 * test sends gifts with known coin values and reads the sender's level after each one. Meanwhile,
 * a separate OkHttp WebSocket collects every frame, so the level-up push can be found. The second
 * test has three givers send gifts, then reads rank/list for several board types, periods and
 * dates, comparing ordered uid and score pairs.
 */
package com.lanlatix.alrivio.rank

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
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
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The rules under the level and the leaderboards on the server replacement: the level thresholds of the
 * experience gifts give, and the order and period of a board.
 */
@RunWith(RobolectricTestRunner::class)
class LevelRankRulesTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aLevelStartsAtItsThresholdAndTheCrossingIsPushedToTheSender() {
        val uid = device.registerByPhone("2015551910", "Male")
        // Member.ofApp() gives a client for the app's logged-in account, used here only to read
        // its own room id.
        val roomId = Member.ofApp().myRoomId()
        val giver = Member("2015551911")
        // CopyOnWriteArrayList, because OkHttp's listener adds frames on its own thread while the
        // test thread reads them.
        val frames = CopyOnWriteArrayList<JsonObject>()
        val socket = join(giver, roomId, frames)
        // 2000 coins covers the 609 spent below.
        TestServer.current!!.setCoins(giver.uid, 2000)
        // The level is the giver's own, read from its user info, and counts as 0 when the field is
        // missing.
        fun level() = giver.call("user/getUserInfo?uid=${giver.uid}", "{}").get("level")?.asInt ?: 0
        fun send(giftId: Int) = giver.call("gift/send", """{"roomId":$roomId,"giftId":$giftId,"giftCount":1,"receivers":[$uid]}""")

        // 99 coins' worth stays under level 1's 100; 109 reaches it; 609 reaches level 2's 500.
        send(3003)
        assertEquals(0, level())
        send(3002)
        assertEquals(1, level())
        // The level-up notice reaches the giver's socket asynchronously, so the test waits for a
        // frame with that uri.
        assertTrue(device.waitFor { frames.any { it["uri"].asString == "URI_LEVEL_UP_NOTIFY" } })
        val up = frames.first { it["uri"].asString == "URI_LEVEL_UP_NOTIFY" }["data"].asJsonObject
        // preLevel and crrLevel are the levels before and after the crossing: 0 to 1 here.
        assertEquals(listOf(0, 1), listOf(up["preLevel"].asInt, up["crrLevel"].asInt))
        // Gift 3004 adds 500, bringing the total from 109 to 609.
        send(3004)
        assertEquals(2, level())
        socket.close(1000, null)
    }

    @Test
    fun higherScoresRankFirstEqualScoresByWhoReachedThemFirstWithinTheBoardsPeriod() {
        val uid = device.registerByPhone("2015551912", "Male")
        val roomId = Member.ofApp().myRoomId()
        val (a, b, c) = listOf("2015551913", "2015551914", "2015551915").map { Member(it) }
        listOf(a, b, c).forEach { it.join(roomId); TestServer.current!!.setCoins(it.uid, 1000) }
        // a and c each spend 20 (two of gift 3002 at 10 each), and b spends 99 on one 3003; a
        // sends before c.
        a.call("gift/send", """{"roomId":$roomId,"giftId":3002,"giftCount":2,"receivers":[$uid]}""")
        b.call("gift/send", """{"roomId":$roomId,"giftId":3003,"giftCount":1,"receivers":[$uid]}""")
        c.call("gift/send", """{"roomId":$roomId,"giftId":3002,"giftCount":2,"receivers":[$uid]}""")

        fun board(type: Int, time: Int, date: String? = null): JsonObject {
            // With no date, boardDate goes out as JSON null; otherwise it is sent as a quoted
            // string.
            val boardDate = if (date == null) "null" else "\"$date\""
            return a.call("rank/list", """{"boardInfo":{"range":0,"type":$type,"time":$time},"boardTime":"","boardDate":$boardDate}""")
        }
        fun order(board: JsonObject) = board.getAsJsonArray("boardRankInfos").map { it.asJsonObject["uid"].asLong to it.asJsonObject["rankScore"].asLong }

        // b's 99 ranks first; a and c tie at 20, and a comes ahead because a reached 20 before c.
        val gifters = listOf(b.uid to 99L, a.uid to 20L, c.uid to 20L)
        assertEquals(gifters, order(board(1, 0)))
        // Type 1 is the givers' board; time 0 and time 3 give the same order because both periods
        // hold the same gifts here.
        assertEquals(gifters, order(board(1, 3)))
        // Type 2 ranks the receiver by the 139 received (20 + 99 + 20), and its scoreType is 1.
        val stars = board(2, 0)
        assertEquals(listOf(uid to 139L), order(stars))
        assertEquals(1, stars["scoreType"].asInt)
        // Yesterday's date in yyyy-MM-dd, taken as now minus 24 hours; no gifts fall on it, so
        // that board is empty.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis() - 24L * 3600 * 1000)
        assertEquals(emptyList<Pair<Long, Long>>(), order(board(1, 0, yesterday)))
        listOf(a, b, c).forEach { it.leave() }
    }

    /**
     * Opens a socket carrying the member's token, stores every frame parsed as a JSON object, and
     * sends JOINROOM. It returns only after some frame has arrived, so the join has answered
     * before gifts are sent.
     */
    private fun join(member: Member, roomId: Long, frames: MutableList<JsonObject>): WebSocket {
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", member.token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JsonParser.parseString(text).asJsonObject)
                }
            })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        assertTrue(device.waitFor { frames.isNotEmpty() })
        return socket
    }
}
