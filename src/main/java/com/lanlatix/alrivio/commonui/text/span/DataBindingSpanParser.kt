/*
 * Lets Gson write a DataBindingSpan as a string that holds its own JSON text, and read it back as
 * the concrete subclass chosen by that text's spanType field.
 */
package com.lanlatix.alrivio.commonui.text.span

import app.span.DataBindingSpan
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.StringFormatUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object DataBindingSpanParser : JsonDeserializer<DataBindingSpan?>, JsonSerializer<DataBindingSpan?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DataBindingSpan? {
        // The element must be a string primitive carrying JSON, as serialize writes it; a null
        // element, text that parses to no object, or an unknown spanType makes the result null.
        val content = json?.asString ?: return null
        val simpleBean = StringFormatUtil.parseJsonObjectOrNull(content)
        val spanType = simpleBean?.optString("spanType") ?: return null
        val clazz = DataBindingSpanType.findClassByType(spanType) ?: return null
        // The same text is parsed a second time into the chosen class, and a result that is not a
        // DataBindingSpan becomes null.
        return content.fromJson(clazz) as? DataBindingSpan
    }

    override fun serialize(src: DataBindingSpan?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { JsonPrimitive(it.toJson()) }
    }
}
