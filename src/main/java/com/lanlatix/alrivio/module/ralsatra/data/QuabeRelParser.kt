/*
 * Converts QuabeRelData to and from Gson JSON. Deserializing picks the payload class from the
 * numeric type through QuabeRelType and parses the nested data object into that class. It then
 * copies the outer id onto both the wrapper and the payload.
 */
package com.lanlatix.alrivio.module.ralsatra.data

import app.zalvovo.dto.GameRoomInfo
import ralsatra.QuabeRelData
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object QuabeRelParser : JsonDeserializer<QuabeRelData>,
    JsonSerializer<QuabeRelData> {
    override fun serialize(
        src: QuabeRelData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement? {
        // Emits the whole object's JSON text as one string primitive rather than as a nested
        // object; a null input gives null.
        return src?.let { JsonPrimitive(src.toJson()) }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): QuabeRelData? {
        // A missing type or id gives null, and an element that is not a JSON object makes
        // asJsonObject throw.
        val jsonObject = json?.asJsonObject ?: return null
        val typeElement = jsonObject.get("type") ?: return null
        val type = typeElement.asInt
        val id = jsonObject.get("id")?.asLong ?: return null
        val quabeRelType = QuabeRelType.getDialogType(type)
        val data = QuabeRelData(quabeRelType)
        data.id = id
        val dataString = jsonObject.get("data")?.asJsonObject?.toString()
        data.data = dataString.fromJson(quabeRelType.clazz) as GameRoomInfo?
        data.data?.id = id
        return data
    }
}
