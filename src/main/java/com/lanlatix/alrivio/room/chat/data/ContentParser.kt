/*
 * A Gson adapter that stores a MessageContent as a JSON string primitive holding the content's own
 * serialized JSON. It reads that string back by checking the inner "type" field to pick the
 * concrete class.
 */
package com.lanlatix.alrivio.room.chat.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.StringUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import message.MessageContent

object ContentParser : JsonDeserializer<MessageContent?>, JsonSerializer<MessageContent> {
    override fun deserialize(
        element: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): MessageContent? {
        // Expects a string element. A null element yields null, as does text that StringUtils
        // cannot turn into an object.
        val js = element?.asString ?: return null
        val jsonObj = StringUtils.toJSONObject(js) ?: return null
        val messageType = jsonObj.optString("type") ?: return null
        // An unrecognized type falls back to UnknownContent through MessageType.fromType, so
        // getClazzByType always supplies a class here.
        return MessageType.getClazzByType(messageType)?.let { fromJson(js, it) as MessageContent? }
    }

    override fun serialize(
        src: MessageContent?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src == null) null else JsonPrimitive(toJson(src))
    }
}
