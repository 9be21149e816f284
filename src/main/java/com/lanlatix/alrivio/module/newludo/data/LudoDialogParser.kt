/*
 * Converts Ludo dialogs between JSON and LudoDialog for Gson. deserialize needs an object with
 * numeric "type" and "id" fields. It maps the type to a LudoDialogType, parses the "data" object
 * into that type's class, and copies the id onto the result. serialize wraps the dialog's own JSON
 * text in a string primitive.
 */
package com.lanlatix.alrivio.module.newludo.data

import app.zalvovo.dto.GameRoomInfo
import app.ludo.state.LudoDialog
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object LudoDialogParser : JsonDeserializer<LudoDialog>, JsonSerializer<LudoDialog> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LudoDialog? {
        val jsonObject = json?.asJsonObject ?: return null

        // A missing type or id yields null rather than a partial dialog.
        val type = jsonObject.get("type")?.asInt ?: return null
        val id = jsonObject.get("id")?.asLong ?: return null

        // Unknown type codes become UNKNOWN, so parsing continues with UnknownDialogData.
        val dialogType = LudoDialogType.getDialogType(type)

        val dialog = LudoDialog(dialogType).apply {
            dialogId = id
        }

        val numberData: String? = jsonObject.get("data")?.asJsonObject?.toString()
        dialog.dialogData = fromJson<GameRoomInfo>(numberData, dialogType.clazz as Type)
        // The id is copied onto the payload so that it matches the dialog's id.
        dialog.dialogData?.id = id

        return dialog
    }

    override fun serialize(
        src: LudoDialog?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonPrimitive(toJson(it))
        }
    }
}
