/*
 * A Gson adapter that writes a MessageType as its lower-case wire string and reads any string back
 * through the case-insensitive lookup.
 */
package com.lanlatix.alrivio.room.chat.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object MessageTypeParser : JsonSerializer<MessageType>, JsonDeserializer<MessageType> {

    override fun serialize(src: MessageType?, typeOfSrc: Type, context: JsonSerializationContext):
                JsonElement? {
        return src?.let { JsonPrimitive(it.type) }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MessageType? {
        // Unknown strings become UNKNOWN rather than null; only a null element yields null.
        return json?.let { MessageType.fromType(it.asString) }
    }
}
