/*
 * Converts game-to-native operation messages between JSON and GameToNativeOpMessage for Gson.
 * deserialize takes the integer op, looks up its GameToNativeOpType and decodes "data" into that
 * type's class. serialize wraps the entire message as one JSON string primitive. Unlike
 * DialogParser, no id is read, and a JSON null "data" is skipped rather than read as an object.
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
import ludo2.GameToNativeOpMessage

/**
 * 游戏内操作数据序列化和反序列化解析器
 */
object GameToNativeOpParser : JsonDeserializer<GameToNativeOpMessage>, JsonSerializer<GameToNativeOpMessage> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GameToNativeOpMessage? {
        val jsonObject = json?.asJsonObject ?: return null
        // A missing op field yields null, so no message is produced.
        val opElement = jsonObject["op"] ?: return null
        val op = opElement.asInt
        with(GameToNativeOpType.findByOp(op)) {
            val message = GameToNativeOpMessage(this)
            val dataElement = jsonObject["data"]
            // Missing or null "data" yields a null string, handed to fromJson as is.
            val dataStr = dataElement?.takeIf { !it.isJsonNull }?.asJsonObject?.toString()
            // The payload class comes only from the op type, so the same data object decodes into
            // different classes under different op numbers.
            message.data = fromJson(dataStr, clazz as Type)
            return message
        }
    }

    override fun serialize(
        src: GameToNativeOpMessage?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Produces serialized JSON held as text inside a string, in the same way as
        // DialogParser.serialize.
        return src?.let { JsonPrimitive(toJson(it)) }
    }
}
