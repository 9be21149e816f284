/*
 * Converts ChatContent to and from Gson by storing each content as a JSON string wrapped in a
 * string primitive. Decoding reads the object's type field and lets MessageType pick the concrete
 * class.
 */
package com.lanlatix.alrivio.module.room.chat.data

import chat.content.ChatContent
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.util.StringFormatUtil.parseJsonObjectOrNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object ContentParser : JsonDeserializer<ChatContent>, JsonSerializer<ChatContent> {

    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ChatContent? {
        // Expects the element in the string form that serialize produces; a null element yields
        // null.
        val json = element?.asString ?: return null
        val jsonObject = json.parseJsonObjectOrNull()
        val type = jsonObject?.optString("type") ?: return null
        // Unrecognized types fall back to UNKNOWN, so they decode as UnknownMsgContent rather than
        // returning null.
        val clazz = MessageType.getClazzForType(type) ?: return null
        return fromJson(json, clazz) as ChatContent?
    }

    override fun serialize(content: ChatContent?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (content == null) null else JsonPrimitive(toJsonString(content))
    }
}
