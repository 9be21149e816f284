/*
 * Checks that a TEXT_BROADCAST chat line parses into a ChatMessage with a typed content and
 * serializes back. The broadcast helper builds the wire form, in which content is itself JSON text
 * held in a string. Each test parses that form with fromJson, and one test also writes the message
 * back with toJson.
 */
package com.lanlatix.alrivio.room.chat.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import message.ChatMessage
import message.TextMessage
import message.UnknownContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A room chat line as TEXT_BROADCAST carries it: the content is a JSON text inside a string. */
@RunWith(RobolectricTestRunner::class)
class ContentParserTest {
    /**
     * Fixes sendUid 1001, roomId 7 and ts, and adds content as a plain string property, so nested
     * JSON reaches the parser as escaped text.
     */
    private fun broadcast(type: String, content: String?): String = JsonObject().apply {
        addProperty("type", type)
        addProperty("sendUid", 1001L)
        addProperty("roomId", 7L)
        addProperty("ts", 1700000000000L)
        addProperty("content", content)
        add("textUserInfo", JsonObject().apply { add("userInfo", JsonObject()); add("configInfo", JsonObject()) })
    }.toString()

    @Test
    fun textBroadcastIsReadAndItsContentWrittenBackAsAString() {
        val message = fromJson(broadcast("text", """{"type":"text","text":"hello room"}"""), ChatMessage::class.java)!!
        assertEquals(MessageType.TEXT, message.type)
        assertEquals(1001L, message.sendUid)
        assertEquals("hello room", (message.content as TextMessage).text)
        // The written content is read as a string and parsed a second time, so the test requires
        // serialization to keep the string-in-JSON form rather than a nested object.
        val sent = JsonParser.parseString(toJson(message)).asJsonObject.get("content")
        assertEquals("hello room", JsonParser.parseString(sent.asString).asJsonObject.get("text").asString)
    }

    @Test
    fun unknownTypeAndUnreadableContent() {
        val unknown = fromJson(broadcast("dance", """{"type":"dance","steps":3}"""), ChatMessage::class.java)!!
        assertEquals(MessageType.UNKNOWN, unknown.type)
        assertTrue(unknown.content is UnknownContent)
        // Content that is not JSON leaves content null, while the message itself still parses,
        // since the !! does not throw.
        assertNull(fromJson(broadcast("text", "not json"), ChatMessage::class.java)!!.content)
    }
}
