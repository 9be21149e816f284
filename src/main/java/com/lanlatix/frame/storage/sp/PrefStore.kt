package com.lanlatix.frame.storage.sp

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference stores: [sp] gives the file, [keyPrefix] the scope (usually the uid) put
 * in front of every key, so each user keeps a set of values of their own; an empty scope leaves
 * the keys as written. Both are asked on every access, so a change of user takes effect at once.
 */
open class PrefStore(
    private val sp: () -> SharedPreferences,
    private val keyPrefix: () -> String = { "" }
) {

    fun getSpProvider(): () -> SharedPreferences = sp

    fun getUserKey(): String = keyPrefix()

    /**
     * The key as stored: the scope and [key] joined by "_", or [key] alone without a scope.
     */
    private fun realKey(key: String): String {
        val scope = keyPrefix()
        return if (scope.isEmpty()) key else "${scope}_$key"
    }

    /**
     * One stored value of type String, Boolean, Int, Long, Float or Set<String>, read as [default]
     * until something is written.
     */
    class PrefValue<T>(private val key: String, private val default: T) : ReadWriteProperty<PrefStore, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: PrefStore, property: KProperty<*>): T {
            val prefs = thisRef.sp()
            val k = thisRef.realKey(key)
            return when (default) {
                is String -> prefs.getString(k, default) as T
                is Boolean -> prefs.getBoolean(k, default) as T
                is Int -> prefs.getInt(k, default) as T
                is Long -> prefs.getLong(k, default) as T
                is Float -> prefs.getFloat(k, default) as T
                is Set<*> -> prefs.getStringSet(k, default as Set<String>) as T
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun setValue(thisRef: PrefStore, property: KProperty<*>, value: T) {
            val editor = thisRef.sp().edit()
            val k = thisRef.realKey(key)
            when (value) {
                is String -> editor.putString(k, value)
                is Boolean -> editor.putBoolean(k, value)
                is Int -> editor.putInt(k, value)
                is Long -> editor.putLong(k, value)
                is Float -> editor.putFloat(k, value)
                is Set<*> -> editor.putStringSet(k, value as Set<String>)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
            editor.apply()
        }
    }
}
