/*
 * Gson adapter for game-to-native messages. Reading takes the numeric "op", looks up its type, and
 * decodes "data" into that type's payload class. Writing emits the whole message as a single JSON
 * string.
 */
package com.lanlatix.alrivio.zalvovo.data

import app.zalvovo.dto.GameToNativeOpMessage
import com.lanlatix.frame.data.json.fromJsonByType
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GameToNativeOpParser : JsonDeserializer<GameToNativeOpMessage>,
    JsonSerializer<GameToNativeOpMessage> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GameToNativeOpMessage? {
        val root = json?.asJsonObject ?: return null
        // A missing "op" makes the result null instead of raising an error, while an unknown
        // number still produces a message of type UNKNOWN.
        val opInt = root.get("op")?.asInt ?: return null
        val opType = GameToNativeOpType.fromOp(opInt)
        val opMsg = GameToNativeOpMessage(opType)
        // A JSON null "data" is filtered out first, because asJsonObject throws on JsonNull.
        val data = root.get("data")?.takeIf { !it.isJsonNull }?.asJsonObject?.toString()
        opMsg.data = data.fromJsonByType<GameToNativeOpData>(opType.clazz)
        return opMsg
    }

    override fun serialize(
        src: GameToNativeOpMessage?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) {
            return null
        }
        // The result is a string primitive that contains the message's JSON rather than a nested
        // object, so it is not the shape that deserialize reads.
        return JsonPrimitive(src.toJson())
    }
}
