/*
 * Converts between JSON messages shaped like {"op": n, "data": {...}} and GameToNativeOp objects
 * for Gson. deserialize looks up the op number in GameToNativeOpType and parses the data object
 * into that type's class. serialize wraps the whole op's JSON text in a string primitive rather
 * than emitting a nested object.
 */
package com.lanlatix.alrivio.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import model.GameToNativeOp
import java.lang.reflect.Type

object GameToNativeOpParser:
    JsonDeserializer<GameToNativeOp?>, JsonSerializer<GameToNativeOp?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GameToNativeOp? {
        val root = json?.asJsonObject ?: return null
        val opElement = root.get("op") ?: return null
        // A non-numeric op makes asInt throw, while an unlisted number maps to UNKNOWN, so its
        // data is parsed as UnknownOp.
        val opValue = opElement.asInt
        val opType = GameToNativeOpType.findByOp(opValue)

        val op = GameToNativeOp(opType)
        // The data string may be null when "data" is absent or JSON null, and it is still passed
        // to fromJson for the op type's class.
        root.get("data")?.takeIf { !it.isJsonNull }?.asJsonObject?.toString().let { dataJson ->
            op.data = dataJson.fromJson(opType.clazz)
        }

        return op
    }

    override fun serialize(
        src: GameToNativeOp?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) null else JsonPrimitive(src.toJson())
    }

}
