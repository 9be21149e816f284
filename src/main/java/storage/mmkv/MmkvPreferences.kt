/*
 * Exposes an MMKV store through both the SharedPreferences and Editor interfaces. Each value is
 * stored under its key plus "@" and a type name, so "volume" written as an Int lives at
 * "volume@Int". The typed getters and setters build that suffixed key directly. contains and
 * remove probe every type suffix through findRealKey, and getAll strips the suffix off again.
 * apply and commit simply forward to MMKV, and migrateFrom copies an existing SharedPreferences
 * into this layout.
 */
package storage.mmkv

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * Acts as its own editor, so edit() returns this same instance. No pending-change set is kept
 * here, and each put call goes straight to MMKV.
 */
class MmkvPreferences(private val mmkv: MMKV) : SharedPreferences,
  SharedPreferences.Editor {

  override fun apply() {
    mmkv.apply()
  }

  /**
   * Copies each entry with a non-null key and value through the matching typed put, so it lands
   * under its suffixed key. Values of any other type are skipped, and the method calls neither
   * apply nor commit.
   */
  fun migrateFrom(preferences: SharedPreferences) {
    val data = preferences.all
    // A null or empty source map leaves the store untouched.
    if (data == null || data.isEmpty()) {
      return
    }
    for (entry in data.entries) {
      val key = entry.key
      val value = entry.value
      if (key != null && value != null) {
        when (value) {
          is Boolean -> {
            putBoolean(key, value)
          }
          is Int -> {
            putInt(key, value)
          }
          is Long -> {
            putLong(key, value)
          }
          is Float -> {
            putFloat(key, value)
          }
          is String -> {
            putString(key, value)
          }
          is Set<*> -> {
            // The cast to a string set is unchecked; the elements are taken to be strings, as
            // SharedPreferences string sets are.
            putStringSet(key, value as MutableSet<String?>?)
          }
        }
      }
    }
    data.size
  }

  override fun clear(): SharedPreferences.Editor {
    mmkv.clear()
    return this
  }

  override fun commit(): Boolean {
    return mmkv.commit()
  }

  /**
   * True when any of the six typed variants of the key exists, as found by findRealKey; a null or
   * empty key gives false.
   */
  override fun contains(key: String?): Boolean {
    var result = false
    if (!key.isNullOrEmpty()) {
      val realKey = findRealKey(key)
      result = realKey.isNotEmpty()
    }
    return result
  }

  override fun edit(): SharedPreferences.Editor {
    return this
  }

  /**
   * Rebuilds the plain-key map by splitting each stored key at its first "@", so "volume@Int"
   * becomes the entry "volume" read with getInt. Stored keys without "@", or with an unknown type
   * name, are left out. If one key exists under two types, the one reached later in MMKV's key
   * order wins.
   */
  override fun getAll(): MutableMap<String, *> {
    val realKeys = mmkv.allKeys()
    val data = mutableMapOf<String, Any?>()
    val suffix = "@"
    realKeys?.forEach { realKey ->
      if (realKey?.contains(suffix) == true) {
        val key = realKey.substringBefore(suffix)
        val type = realKey.substringAfter(suffix)
        when (type) {
          String::class.simpleName -> {
            data[key] = mmkv.getString(realKey, null)
          }
          Int::class.simpleName -> {
            data[key] = mmkv.getInt(realKey, 0)
          }
          Long::class.simpleName -> {
            data[key] = mmkv.getLong(realKey, 0)
          }
          Float::class.simpleName -> {
            data[key] = mmkv.getFloat(realKey, 0f)
          }
          Boolean::class.simpleName -> {
            data[key] = mmkv.getBoolean(realKey, false)
          }
          Set::class.simpleName -> {
            data[key] = mmkv.getStringSet(realKey, null)
          }
          else -> {
          }
        }
      }
    }
    return data
  }

  override fun getBoolean(key: String?, defValue: Boolean): Boolean {
    var result = false
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Boolean::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      result = mmkv.getBoolean(typeKey, defValue)
    }
    return result
  }

  override fun getFloat(key: String?, defValue: Float): Float {
    var result = 0f
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Float::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      result = mmkv.getFloat(typeKey, defValue)
    }
    return result
  }

  override fun getInt(key: String?, defValue: Int): Int {
    var result = 0
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Int::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      result = mmkv.getInt(typeKey, defValue)
    }
    return result
  }

  override fun getLong(key: String?, defValue: Long): Long {
    var result = 0L
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Long::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      result = mmkv.getLong(typeKey, defValue)
    }
    return result
  }

  override fun getString(key: String?, defValue: String?): String? {
    var result: String? = null
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${String::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      result = mmkv.getString(typeKey, defValue)
    }
    return result
  }

  override fun getStringSet(key: String?, defValues: MutableSet<String?>?): MutableSet<String?>? {
    var result: MutableSet<String?>? = null
    if (!key.isNullOrEmpty()) {
      // The type name here is "Set", which matches what putStringSet and getAll use.
      var typeKey = "@${Set::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      result = mmkv.getStringSet(typeKey, defValues)
    }
    return result
  }

  override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Boolean::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      mmkv.putBoolean(typeKey, value)
    }
    return this
  }

  override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Float::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      mmkv.putFloat(typeKey, value)
    }
    return this
  }

  override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Int::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      mmkv.putInt(typeKey, value)
    }
    return this
  }

  override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Long::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      mmkv.putLong(typeKey, value)
    }
    return this
  }

  override fun putString(key: String?, value: String?): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${String::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      mmkv.putString(typeKey, value)
    }
    return this
  }

  override fun putStringSet(
    key: String?,
    values: MutableSet<String?>?
  ): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      var typeKey = "@${Set::class.simpleName}"
      if (!key.contains(typeKey)) {
        typeKey = "$key$typeKey"
      }
      mmkv.putStringSet(typeKey, values)
    }
    return this
  }

  override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    mmkv.registerOnSharedPreferenceChangeListener(listener)
  }

  /**
   * Deletes only the first typed variant that findRealKey finds, so a key stored under two types
   * needs one remove call per variant.
   */
  override fun remove(key: String?): SharedPreferences.Editor {
    if (!key.isNullOrEmpty()) {
      val realKey = findRealKey(key)
      mmkv.remove(realKey)
    }
    return this
  }

  override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    mmkv.unregisterOnSharedPreferenceChangeListener(listener)
  }

  /**
   * Tries the suffixed candidates in the order String, Long, Float, Int, Boolean, Set and returns
   * the first one MMKV holds, or an empty string if none. For "volume" stored only as an Int, the
   * first three probes miss and "volume@Int" is returned.
   */
  private fun findRealKey(key: String): String {
    var stringKey = "@${String::class.simpleName}"
    if (!key.contains(stringKey)) {
      stringKey = "$key$stringKey"
    }
    var longKey = "@${Long::class.simpleName}"
    if (!key.contains(longKey)) {
      longKey = "$key$longKey"
    }
    var floatKey = "@${Float::class.simpleName}"
    if (!key.contains(floatKey)) {
      floatKey = "$key$floatKey"
    }
    var intKey = "@${Int::class.simpleName}"
    if (!key.contains(intKey)) {
      intKey = "$key$intKey"
    }
    var booleanKey = "@${Boolean::class.simpleName}"
    if (!key.contains(booleanKey)) {
      booleanKey = "$key$booleanKey"
    }
    var setKey = "@${Set::class.simpleName}"
    if (!key.contains(setKey)) {
      setKey = "$key$setKey"
    }
    val keyList = listOf(
      stringKey,
      longKey,
      floatKey,
      intKey,
      booleanKey,
      setKey
    )
    keyList.forEach {
      if (mmkv.containsKey(it)) {
        return it
      }
    }
    return ""
  }

  companion object
}
