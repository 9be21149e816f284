/*
 * Gson adapter for a node view record. It reads a "type" string into a NodeViewType and decodes
 * "data" as CocosViewData, and it writes the same two keys back.
 */
package com.lanlatix.alrivio.zalvovo.data

import app.zalvovo.dto.CocosViewData
import app.zalvovo.dto.InitNodeViewData as NodeViewData
import com.lanlatix.frame.data.json.fromJson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object InitNodeViewDataParser : JsonDeserializer<NodeViewData>,
    JsonSerializer<NodeViewData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NodeViewData? {
        val root = json?.asJsonObject ?: return null
        // Without a "type" string the result is null, and an unrecognised string such as "foo"
        // becomes UNKNOWN.
        val type = root.get("type")?.asString ?: return null
        val viewType = NodeViewType.fromType(type)
        // Unlike GameToNativeOpParser, this does not filter a JSON null "data", so asJsonObject
        // throws on it.
        val data = root.get("data")?.asJsonObject?.toString()
        val viewData = data.fromJson(CocosViewData::class.java)
        return NodeViewData(viewType, viewData)
    }

    override fun serialize(
        src: NodeViewData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Output is the object that deserialize reads: the type string and, when present, the data.
        return if (src == null) null else JsonObject().apply {
            addProperty("type", src.type.type)
            // When context is null, add stores JsonNull under "data".
            src.data?.let { add("data", context?.serialize(it)) }
        }
    }
}
