/*
 * Converts in-game dialog messages between JSON and DialogMessage for Gson. deserialize reads the
 * numeric type and id, maps the type to a DialogType, and decodes the "data" object into that
 * type's payload class. serialize instead wraps the whole message as a single JSON string
 * primitive.
 */
package com.lanlatix.alrivio.module.ludo.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ludo2.DialogMessage

/**
 * 游戏对话框序列化和反序列化解析器
 */
object DialogParser : JsonDeserializer<DialogMessage>, JsonSerializer<DialogMessage> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DialogMessage? {
        // Input that is not an object, or lacks type or id, yields null instead of a message.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val typeElement = jsonObject["type"] ?: return null
        val type = typeElement.asInt
        val idElement = jsonObject["id"] ?: return null
        val id = idElement.asLong
        // Unlisted type numbers resolve to UNKNOWN, whose class then decodes the payload.
        with(DialogType.fromType(type)) {
            val message = DialogMessage(this)
            message.id = id
            val dataElement = jsonObject["data"]
            // A missing "data" field gives a null string, which is handed to fromJson as is.
            val dataStr = dataElement?.asJsonObject?.toString()
            message.data = fromJson(dataStr, clazz as Type)
            // Copies the envelope id onto the decoded payload so both carry the same id.
            message.data?.id = id
            return message
        }
    }

    override fun serialize(
        src: DialogMessage?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // The result is serialized JSON held as text inside a string, not a nested object.
        return src?.let { JsonPrimitive(toJson(it)) }
    }
}
