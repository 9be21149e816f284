/*
 * Checks ChatMessage.isValid on empty, blank and filled contents, then runs a full phone sign-up
 * against the test server and joins the new user's own room over the socket. A text is sent
 * through TextRequestService, and the server's echo is serialized and parsed back as a ChatMessage
 * to show that its type comes back as TEXT. A blank text is then sent directly to confirm that the
 * server refuses it.
 */
package com.lanlatix.alrivio.room.chat.data

import app.chat.message.SendMessageReq
import app.request.TextRequestService
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import kotlinx.coroutines.runBlocking
import message.ChatMessage
import message.TextMessage
import message.UrlContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomapi.RoomHttpApi
import roomapi.RoomSocketService
import roomproto.SocketJoinRequest
import start.Device
import start.TestServer

/**
 * A chat message is sent only with something in it, and a sent text comes back as the room's
 * text line: its content is written without a type, which the request's type gives.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageTest {

    @Test
    fun emptyOrBlankTextIsNotValid() {
        assertFalse(ChatMessage.create(MessageType.TEXT, TextMessage("")).isValid())
        assertFalse(ChatMessage.create(MessageType.TEXT, TextMessage("   ")).isValid())
        // A message built with a type but no content is invalid as well.
        assertFalse(ChatMessage(MessageType.TEXT).isValid())
        assertTrue(ChatMessage.create(MessageType.TEXT, TextMessage("hi")).isValid())
        // Validity is not tied to TEXT: a SYSTEM message with URL content passes too.
        assertTrue(ChatMessage.create(MessageType.SYSTEM, UrlContent("https://example.invalid")).isValid())
    }

    @Test
    fun sentTextReadsBackAsText() {
        // Clears any stored account so the sign-up steps below start from the logged-out screens.
        AccountManager.clearAccount()
        val device = Device(TestServer::smsCode, TestServer::busy)
        device.start()
        device.run(
            "tap Log in with phone number; type search_input=States; pick United States; " +
                "type phone_edit_text=2015550151; tap Next; tap Confirm"
        )
        device.run("type pin_field={sms}; type password_et=secret12; tap submit_button; tap Male; tap Next; tap Finish")
        val network = App.instance.networkService
        // The cast and the !! fail the test outright if fetching the own room does not succeed.
        val roomId = (runBlocking { network.createService(RoomHttpApi::class.java).fetchMyRoomInfo() } as Result2.Success).data.data!!.info.roomId
        // The room is joined over the socket before sending, because the text request below is
        // addressed to this roomId.
        assertTrue(runBlocking { network.getService(RoomSocketService::class.java)!!.joinRoom(SocketJoinRequest(roomId)) } is Result2.Success)

        val text = network.getService(TextRequestService::class.java)!!
        val message = ChatMessage.create(MessageType.TEXT, TextMessage("hello room"))
        val sent = runBlocking {
            // The type travels as its own field and only the content is serialized, so the echo
            // must get its type from the request.
            text.sendTextRequest(SendMessageReq(message.type!!.type, roomId, message.ts, toJson(message.content).orEmpty()))
        }
        val echo = fromJson(toJson((sent as Result2.Success).data.data), ChatMessage::class.java)!!
        assertEquals(MessageType.TEXT, echo.type)
        assertEquals("hello room", (echo.content as TextMessage).text)
        // This bypasses isValid and sends a blank text straight to the server, so the Failure
        // shows the server's own refusal.
        val blank = runBlocking { text.sendTextRequest(SendMessageReq("text", roomId, message.ts, toJson(TextMessage(" ")).orEmpty())) }
        assertTrue(blank is Result2.Failure)
    }
}
