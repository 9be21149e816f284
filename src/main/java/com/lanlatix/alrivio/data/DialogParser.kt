/*
 * Gson adapter for DialogMessage. Reading takes the numeric type through DialogType.fromType,
 * parses the data object into that type's class, and puts the message id on both the message and
 * its data. Writing turns the whole message into one JSON string and wraps it as a primitive, so
 * the output is a quoted string, not an object.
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
import dialog.BaseEntity
import dialog.DialogMessage
import java.lang.reflect.Type

object DialogParser : JsonDeserializer<DialogMessage>, JsonSerializer<DialogMessage> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DialogMessage? {
        // Returns null when the element is not an object, or when the type or id field is absent.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val notifyType = jsonObject["type"]?.asInt ?: return null
        val id = jsonObject["id"]?.asLong ?: return null

        val entity = DialogType.fromType(notifyType)
        val message = DialogMessage(entity)
        message.id = id

        val dataString = jsonObject["data"]?.asJsonObject?.toString()
        message.data = fromJson(dataString, entity.clazz) as BaseEntity?
        message.data?.id = id

        return message
    }

    override fun serialize(src: DialogMessage?, typeOfSrc: Type?, ctx: JsonSerializationContext?): JsonElement? {
        src ?: return null
        return JsonPrimitive(toJson(src))
    }
}
