/*
 * Turns a dialog JSON object into an OblanexDialog: it reads the numeric type, takes the payload
 * class from OblanexDialogType, and parses the data object into that class. Serializing does the
 * reverse and stores the whole dialog as a single JSON string.
 */
package com.lanlatix.alrivio.module.oblanex.data

import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.zalvovo.dto.GameRoomInfo
import app.oblanex.state.OblanexDialog
import java.lang.reflect.Type

object OblanexDialogParser : JsonDeserializer<OblanexDialog>, JsonSerializer<OblanexDialog> {

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): OblanexDialog? {
        val dialogJsonObj = element?.asJsonObject ?: return null

        // A missing type field makes the whole dialog null, while a missing id defaults to 0.
        val dialogType = dialogJsonObj.get("type")?.asInt ?: return null
        val dialogId = dialogJsonObj.get("id")?.asLong ?: 0L

        val oblanexDialogType = OblanexDialogType.getDialogType(dialogType)
        val dialog = OblanexDialog(oblanexDialogType)
        dialog.id = dialogId

        val dataJson = dialogJsonObj.get("data")?.asJsonObject?.toString()
        // A type with no match resolves to UNKNOWN and is parsed as UnknownDialogData. The id is
        // then copied onto the payload, so type 3 with id 7 gives a GameResultDialogData whose id
        // is 7.
        dialog.data = fromJson(dataJson, oblanexDialogType.clazz) as GameRoomInfo?
        dialog.data?.id = dialogId
        return dialog
    }

    override fun serialize(dialog: OblanexDialog?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        if (dialog == null) return null
        return JsonPrimitive(toJson(dialog))
    }
}
