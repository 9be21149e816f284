/*
 * Turns dialog JSON into a DialogWrapper by reading the type code, the id and the data object,
 * then parsing the data into the class that Okey101DialogType registers for that type.
 * Serialization turns the whole wrapper into a JSON string and emits it as a single string
 * primitive.
 */
package com.lanlatix.alrivio.module.okey101.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import okey101.state.DialogWrapper
import app.zalvovo.dto.GameRoomInfo
import java.lang.reflect.Type

/**
 * Dialog解析器
 */
object Okey101DialogParser : JsonDeserializer<DialogWrapper>,
    JsonSerializer<DialogWrapper> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): DialogWrapper? {
        val json = element?.asJsonObject ?: return null
        // A missing type field yields null rather than an UNKNOWN dialog.
        val typeElement = json["type"] ?: return null
        val typeValue = typeElement.asInt
        val idElement = json["id"]
        // An absent id falls back to 0.
        val id = idElement?.asLong ?: 0L
        // An unlisted code such as 99 gives UNKNOWN, so the data is parsed as UnknownDialogData.
        val okey101DialogType = Okey101DialogType.getDialogType(typeValue)
        return DialogWrapper(okey101DialogType).apply {
            setDialogId(id)
            // A missing data object passes null to fromJson, and the nullable cast accepts a null
            // result; the parsed content then gets the same id as the wrapper.
            val content =
                fromJson(json["data"]?.asJsonObject?.toString(), okey101DialogType.clazz) as GameRoomInfo?
            dialogData = content

            //设置对话框id
            this.dialogData?.id = id
        }
    }

    override fun serialize(
        src: DialogWrapper?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null wrapper serializes to null.
        return if (src == null) null else JsonPrimitive(toJson(src))
    }
}
