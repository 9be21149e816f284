/*
 * Holds one lazily built Gson with ExtMapTypeAdapterFactory and ExtCollectionTypeAdapterFactory
 * registered, and exposes it through many entry points for Kotlin and Java callers. Parsing and
 * serializing go through fromJson2, fromJsonType, toJson2 or the Gson-receiver variant. Each of
 * these catches any Exception, logs it under tag_gson and returns null. The aliases differ only in
 * whether the json is a receiver or an argument and in how the target type is given. @JvmName
 * keeps signatures that would otherwise clash on the JVM apart.
 */
@file:JvmName("GsonExtKt")

package com.lanlatix.frame.data.json

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.ExtCollectionTypeAdapterFactory
import com.google.gson.internal.bind.ExtMapTypeAdapterFactory
import app.log2.Logger
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * lazy is synchronized by default, so concurrent first calls share one Gson instance.
 */
private val gsonHolder = lazy {
    GsonBuilder()
        .registerTypeAdapterFactory(ExtMapTypeAdapterFactory())
        .registerTypeAdapterFactory(ExtCollectionTypeAdapterFactory())
        .create()
}
val gson: Gson
    get() = gsonHolder.value

@JvmName("gson")
fun getGson(): Gson = gson

/**
 * Java reads this as config(); the setter is private to this file, so only setConfig assigns it.
 */
@get:JvmName("config")
var config: Logger? = null
    private set

fun getConfig(): Logger? = config

/**
 * A null receiver goes straight to Gson, which returns null for null input rather than throwing.
 */
fun <T> String?.fromJson2(clazz: Class<T>): T? {
    return try {
        gson.fromJson(this, clazz)
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

fun <T> String?.fromJsonType(typeOfT: Type): T? {
    return try {
        gson.fromJson(this, typeOfT)
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

/**
 * A null receiver serializes to the text "null"; null is returned only when serialization throws.
 */
fun Any?.toJson2(): String? {
    return try {
        gson.toJson(this)
    } catch (e: Exception) {
        Log.e("tag_gson", "toJsonErrorNull, e:$e")
        null
    }
}

fun Any?.toJson(): String? = toJson2()

fun toJsonOrNull(src: Any?): String? = src.toJson2()

/**
 * The fromJson, parseJson and fromJsonOrNull forms below all give null on a parse error; they
 * differ only in how the json and the target type are given.
 */
fun <T> fromJson(json: String?, clazz: Class<T>): T? = json.fromJson2(clazz)

fun <T> fromJson(json: String?, type: Type): T? = json.fromJsonType(type)

/**
 * The reified form keeps full generic types; for example, List<Foo> keeps Foo, unlike the Class
 * overloads.
 */
inline fun <reified T> fromJson(json: String?): T? = json.froJsonErrorNull<T>()

@JvmName("fromJsonExt")
fun <T> String?.fromJson(clazz: Class<T>): T? = fromJson2(clazz)

@JvmName("fromJsonExt")
fun <T> String?.fromJson(type: Type): T? = fromJsonType(type)

@JvmName("fromJsonExt")
inline fun <reified T> String?.fromJson(): T? = froJsonErrorNull<T>()

fun <T> String?.fromJsonByType(type: Type): T? = fromJsonType(type)

fun <T> fromJsonOrNull(json: String?, clazz: Class<T>): T? = json.fromJson2(clazz)

fun <T> parseJson(json: String?, clazz: Class<T>): T? = json.fromJson2(clazz)

@JvmName("parseJsonExt")
fun <T> String?.parseJson(clazz: Class<T>): T? = fromJson2(clazz)

@JvmName("parseJsonExt")
fun <T> String?.parseJson(type: Type): T? = fromJsonType(type)

@JvmName("toJsonOf")
fun toJson(src: Any?): String? = src.toJson2()

fun Any?.toJsonString(): String? = toJson2()

@JvmName("toJsonStringOf")
fun toJsonString(src: Any?): String? = src.toJson2()

/**
 * Same as fromJsonType: a parse error gives null. The forms below differ only in how the target
 * type is given.
 */
fun <T> froJsonErrorNull(jsonStr: String?, type: Type): T? = jsonStr.fromJsonType(type)

@JvmName("froJsonErrorNullOf")
fun <T> froJsonErrorNull(jsonStr: String?, token: TypeToken<T>): T? = jsonStr.fromJsonType(token.type)

fun <T> String?.froJsonErrorNull(token: TypeToken<T>): T? = fromJsonType(token.type)

/**
 * The anonymous TypeToken subclass captures T as it is reified at the call site, including its
 * type arguments.
 */
inline fun <reified T> String?.froJsonErrorNull(): T? = fromJsonType(object : TypeToken<T>() {}.type)

@JvmName("froJsonErrorNullReified")
inline fun <reified T> froJsonErrorNull(jsonStr: String?): T? = jsonStr.froJsonErrorNull<T>()

/**
 * Parses with this Gson instead of the shared one; a parse error gives null.
 */
fun <T> Gson.froJsonErrorNull(jsonStr: String?, type: Type): T? {
    return try {
        // Inside a Gson extension, this call resolves to Gson's own member method, because members
        // win over extensions and top-level functions.
        fromJson<T>(jsonStr, type)
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

/**
 * Calls provider.getConfig once and keeps the result, so later changes in the provider are not
 * seen.
 */
fun setConfig(provider: GsonConfigProvider) {
    config = provider.getConfig()
}
