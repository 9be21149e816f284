package com.lanlatix.alrivio.module.uno.data

import app.zalvovo.dto.GameRoomInfo
import app.uno.state.UnoDialog
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object UnoDialogParser : JsonDeserializer<UnoDialog?>, JsonSerializer<UnoDialog?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UnoDialog? {
        // Any missing type or id makes the whole dialog null instead of a partly filled one.
        val jsonObject = json?.asJsonObject ?: return null
        val type = jsonObject["type"]?.asInt ?: return null
        val id = jsonObject["id"]?.asLong ?: return null
        val dialogType = UnoDialogType.getDialogType(type)
        val dialog = UnoDialog(dialogType).apply {
            this.id = id
            val key = "data"
            // The data object is re-serialised to a string and parsed into the class chosen by the
            // dialog type; an absent data field leaves data null.
            data = jsonObject[key]?.asJsonObject?.toString().fromJson(dialogType.clazz) as GameRoomInfo?
            data?.id = id
        }
        return dialog
    }

    override fun serialize(
        src: UnoDialog?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Serialises the dialog as the nested JSON object deserialize expects: the type's number,
        // the id and the data object. The fields are written one by one, as serialising the
        // dialog itself would come back here.
        return src?.let {
            JsonObject().apply {
                addProperty("type", it.type.type)
                addProperty("id", it.id)
                it.data?.toJson()?.let { data -> add("data", JsonParser.parseString(data)) }
            }
        }
    }
}
