/*
 * Signs a phone user up through the UI, then calls the emotion HTTP service directly to fetch the
 * packages and the lucky-number set and to look emotions up by id. A bad id must fail. It then
 * finds the user's own room and checks that sending fails before the socket join. After joining,
 * it registers a push handler, sends the dice and polls for the broadcast. The handler appends to
 * a shared list under that list's lock, the poll reads it the same way, and the main looper is
 * idled between tries.
 */
package com.lanlatix.alrivio.emotion

import android.os.Looper
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.emotion.data.EmotionKind
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.storage.sp.AppPref
import emotionapi.EmotionHttpService
import emotionproto.EmotionPackageRequest
import emotionproto.EmotionSendNotify
import emotionproto.SelectContract
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roomapi.RoomHttpApi
import roomapi.RoomSocketService
import roomproto.SocketJoinRequest
import start.Device
import start.TestServer

/**
 * The emotion catalogue and an emotion sent into a room, through the app's emotion requests
 * against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class EmotionServiceTest {

    /**
     * Built lazily on first use inside the test, so it is created after loggedOut has run.
     */
    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /**
     * Getters rather than stored values: each use asks the current network service again.
     */
    private val emotions get() = App.instance.networkService.createService(EmotionHttpService::class.java)
    private val rooms get() = App.instance.networkService.createService(RoomHttpApi::class.java)
    /**
     * The !! fails the test at once if no socket service is registered.
     */
    private val socket get() = App.instance.networkService.getService(RoomSocketService::class.java)!!

    /**
     * Written by the push handler and read by the polling loop, always inside synchronized(sent).
     */
    private val sent = mutableListOf<EmotionSendNotify>()
    private val emotionPush = object : ProtocolNotify<EmotionSendNotify> {
        override val uri: String = "EMOTION_BROADCAST"
        // Accepts every broadcast, so the asserts below check the push's room, emotion and sender.
        override fun shouldHandle(data: EmotionSendNotify): Boolean = true
        override fun handle(data: EmotionSendNotify) {
            synchronized(sent) { sent.add(data) }
        }
    }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * The assertion message prints the whole result, so a failure shows its error.
     */
    private fun <T> ok(result: Result2<T>): T {
        assertTrue("$result", result is Result2.Success)
        return (result as Result2.Success).data
    }

    @Test
    fun packagesLuckyNumberAndASentDiceReachTheRoom() {
        device.start()
        device.run(
            "tap Log in with phone number; type search_input=States; pick United States; " +
                "type phone_edit_text=2015550141; tap Next; tap Confirm"
        )
        device.run("type pin_field={sms}; type password_et=secret12; tap submit_button; tap Female; tap Next; tap Finish")

        val request = EmotionPackageRequest(emptyList(), "en")
        val packages = ok(runBlocking { emotions.fetchEmotionPackages(request) }).data!!
        assertTrue(packages.isNotEmpty() && packages.all { it.emotionList.isNotEmpty() })
        val lucky = ok(runBlocking { emotions.fetchLuckyNumberEmotion(request) }).data!!.emotions()!!
        // single throws unless the lucky set holds exactly one dice.
        val dice = lucky.single { it.kind == EmotionKind.Dice.kind }
        assertEquals(dice, ok(runBlocking { emotions.getEmotion(dice.id) }).data)
        assertTrue(runBlocking { emotions.getEmotion(-1) } is Result2.Failure)

        val roomId = ok(runBlocking { rooms.fetchMyRoomInfo() }).data!!.info.roomId
        assertTrue("not in the room yet", runBlocking { emotions.sendEmotion(SelectContract(dice.id, roomId)) } is Result2.Failure)
        ok(runBlocking { socket.joinRoom(SocketJoinRequest(roomId)) })
        // Registered after the join and before the send, so this send's broadcast is captured.
        App.instance.networkService.registerNotify(emotionPush)
        ok(runBlocking { emotions.sendEmotion(SelectContract(dice.id, roomId)) })
        var push: EmotionSendNotify? = null
        // At most 200 tries with 50 ms sleeps, about ten seconds. Once a push is seen, the
        // remaining iterations do nothing.
        repeat(200) {
            if (push == null) {
                // Lets work posted to the main thread run between checks.
                shadowOf(Looper.getMainLooper()).idle()
                push = synchronized(sent) { sent.lastOrNull() }
                if (push == null) Thread.sleep(50)
            }
        }
        // Unregistered before the asserts, so a failing assert leaves no handler behind.
        App.instance.networkService.unregisterNotify(emotionPush)
        assertEquals(roomId, push!!.roomId)
        assertEquals(dice.id, push!!.emotionId)
        assertEquals(AppPref.instance.uid, push!!.fromUid)
        // The rolled result must fall in the dice's inclusive range, and both bounds must be
        // non-null.
        assertTrue(push!!.result in dice.randomBegin!!..dice.randomEnd!!)
    }
}
