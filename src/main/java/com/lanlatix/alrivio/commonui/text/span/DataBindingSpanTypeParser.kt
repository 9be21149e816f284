/*
 * Converts DataBindingSpanType to and from its type string in JSON, using the enum's own lookup
 * when reading.
 */
package com.lanlatix.alrivio.commonui.text.span

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object DataBindingSpanTypeParser : JsonSerializer<DataBindingSpanType?>, JsonDeserializer<DataBindingSpanType?> {

    override fun serialize(src: DataBindingSpanType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { JsonPrimitive(it.type) }
    }

    /**
     * Reads the element as a string and matches it ignoring case; a null element or a string that
     * names no entry yields null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DataBindingSpanType? {
        return json?.let {
            DataBindingSpanType.findByType(it.asString)
        }
    }
}
