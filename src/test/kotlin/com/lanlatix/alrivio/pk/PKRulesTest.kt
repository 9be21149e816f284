/*
 * Drives the single PK's endpoints on the test server over plain HTTP and room sockets, with no
 * screen in the way. users registers the accounts on the device one after another, handing each
 * over before the next signs up, and join puts each account's socket in a room. invite and
 * acceptedPk are built on post, and data unwraps each answer. Each test opens its sockets before
 * the PK starts, calls PkApi.timeUp before reading the PK back with getSinglePK, and closes the
 * sockets at its end.
 */
package com.lanlatix.alrivio.pk

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.PkApi
import start.Device
import start.TestServer
import start.handOver
import start.myRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The single PK's rules on the server replacement: whose gifts count for which side, who wins and
 * when it is a draw, and an invitation that is refused or left unanswered.
 */
@RunWith(RobolectricTestRunner::class)
class PKRulesTest {

    /**
     * Built on first use, with the server's SMS code and busy checks passed in as function
     * references.
     */
    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /**
     * The token goes in the token header of every request and socket, and roomId is the room that
     * myRoom returned for this account.
     */
    private class User(val uid: Long, val token: String, val roomId: Long)

    /**
     * Each test starts signed out, so registerByPhone begins from an empty account.
     */
    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun onlyGiftsToASideInItsOwnRoomCountAndTheHigherSideWinsOrItIsADraw() {
        /**
         * a creates the PK, b accepts it, and fan only gives gifts.
         */
        val (a, b, fan) = users("2015550810", "2015550811", "2015550812")
        /**
         * The fan joins a's room rather than its own, because both gifts below are sent with
         * a.roomId.
         */
        val sockets = listOf(join(a, a.roomId), join(b, b.roomId), join(fan, a.roomId))
        /**
         * The fan needs coins before either gift can be paid for.
         */
        TestServer.current!!.setCoins(fan.uid, 1000)

        val pkId = acceptedPk(a, b)
        // 3 Hearts to the creator in the creator's room count; a gift to the acceptor outside the acceptor's room does not.
        post(fan, "gift/send", """{"roomId":${a.roomId},"giftId":3002,"giftCount":3,"receivers":[${a.uid}]}""")
        /**
         * b is the acceptor, and this gift is sent in a's room rather than b.roomId, so it must
         * not count for b's side.
         */
        post(fan, "gift/send", """{"roomId":${a.roomId},"giftId":3003,"giftCount":1,"receivers":[${b.uid}]}""")
        PkApi.timeUp(TestServer.current!!)
        val over = data(post(a, "pk/getSinglePK", """{"pkId":"$pkId"}"""))
        /**
         * Three Hearts (giftId 3002) make creatorPKValue 30 and the uncounted gift leaves
         * acceptorPKValue at 0. Since 30 > 0, a is the winner, and pkStatus reads 2 after time is
         * up.
         */
        assertEquals(listOf(2L, 30L, 0L, a.uid), listOf("pkStatus", "creatorPKValue", "acceptorPKValue", "pkWinner").map { over[it].asLong })
        /**
         * The fan must come first in the creator's top contributors, found under userInfo.uid.
         */
        assertEquals(fan.uid, over["creatorTopContributes"].asJsonArray[0].asJsonObject["userInfo"].asJsonObject["uid"].asLong)

        // No gifts on either side: a draw, with no winner.
        val drawId = acceptedPk(a, b)
        /**
         * Neither side receives a gift in this second PK before its time is up.
         */
        PkApi.timeUp(TestServer.current!!)
        val draw = data(post(a, "pk/getSinglePK", """{"pkId":"$drawId"}"""))
        assertEquals(2L, draw["pkStatus"].asLong)
        /**
         * A draw shows as the answer having no pkWinner field, not as a winner of 0.
         */
        assertFalse(draw.has("pkWinner"))
        sockets.forEach { it.close(1000, null) }
    }

    @Test
    fun anInvitationRefusedOrLeftUnansweredEndsWithoutAPK() {
        // Only a's socket keeps its frames, and those frames are where the status pushes are read.
        val (a, b) = users("2015550813", "2015550814")
        val frames = CopyOnWriteArrayList<JsonObject>()
        val sockets = listOf(join(a, a.roomId, frames), join(b, b.roomId))

        val refused = invite(a, b)
        post(b, "pk/replySinglePK", """{"pkId":"$refused","accept":false}""")
        assertTrue(device.waitFor { frames.any { it["uri"].asString == "URI_USER_PK_STATUS_NOTIFY" } })
        // The last status push is the one read, because earlier ones may be in the list too. 3 is
        // the status a refused invitation ends with.
        assertEquals(3L, frames.last { it["uri"].asString == "URI_USER_PK_STATUS_NOTIFY" }["data"].asJsonObject["pkStatus"].asLong)

        // Nobody answers before the invitation's time is up: it ends as refused, and a late accept is told the PK is over.
        val unanswered = invite(a, b)
        // Time runs out while the invitation is still unanswered, before b replies.
        PkApi.timeUp(TestServer.current!!)
        assertEquals(3L, data(post(a, "pk/getSinglePK", """{"pkId":"$unanswered"}"""))["pkStatus"].asLong)
        // This reply is parsed whole rather than through data, because it is an error answer and
        // the check is on its code field.
        val late = JsonParser.parseString(post(b, "pk/replySinglePK", """{"pkId":"$unanswered","accept":true}""")).asJsonObject
        assertEquals(3072, late["code"].asInt)
        sockets.forEach { it.close(1000, null) }
    }

    /** Accounts registered on this device one after the other, each with its own room. */
    private fun users(vararg numbers: String): List<User> = numbers.map { number ->
        val uid = device.registerByPhone(number, "Male")
        // The token and myRoom are read while this account is still the signed-in one, so both
        // belong to it.
        val user = User(uid, AppPref.instance.token, myRoom().roomId)
        device.handOver()
        user
    }

    /**
     * The invited user's uid goes in the inviters list, and the answer's pkId is returned.
     */
    private fun invite(from: User, to: User): String =
        data(post(from, "pk/inviteSinglePK", """{"timestamp":0,"pkDuration":300,"inviters":[${to.uid}]}"""))["pkId"].asString

    /**
     * The invited user accepts at once, and the pkId of the invitation is returned.
     */
    private fun acceptedPk(from: User, to: User): String =
        invite(from, to).also { post(to, "pk/replySinglePK", """{"pkId":"$it","accept":true}""") }

    /**
     * Each call without a list gets a fresh thread-safe one, because onMessage adds frames on
     * OkHttp's thread while the test reads them.
     */
    private fun join(user: User, roomId: Long, frames: MutableList<JsonObject> = CopyOnWriteArrayList()): WebSocket {
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", user.token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(JsonParser.parseString(text).asJsonObject)
                }
            })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        // join returns only once the server has sent at least one frame, so the room join has been
        // answered before the test goes on.
        assertTrue(device.waitFor { frames.isNotEmpty() })
        return socket
    }

    /**
     * An answer with no data object makes this call throw, so the test fails here.
     */
    private fun data(answer: String): JsonObject = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject

    private fun post(user: User, path: String, json: String): String {
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + path).header("token", user.token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // The call blocks until the answer arrives, and use closes the response once its body has
        // been read.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
