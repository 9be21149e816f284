/*
 * Provides property delegates that read and write one preference each. The getter or setter used
 * is chosen from the runtime type of the default value or the assigned value. The preferences are
 * fetched through the prefs lambda on every access, not cached. UserPrefKey scopes a key to the
 * current user by appending the id from userIdProvider.
 */
package storage.mmkv

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * @property prefs provide the preferences instance
 * @property userIdProvider provide the user id for prefs
 */
@Suppress("UNCHECKED_CAST")
abstract class PrefsDelegate(
  val prefs: () -> SharedPreferences,
  val userIdProvider: (() -> String)? = null
) {

  open inner class PrefKey<T : Any> constructor(
    open val key: String,
    private val default: T
  ) {
    /**
     * A default of 0 reads through getInt(key, 0), and a default of "" reads through getString. A
     * default of any type outside the six handled here throws IllegalStateException.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
      val value = prefs()
      val result = when (default) {
        is String -> value.getString(key, default)
        is Int -> value.getInt(key, default)
        is Long -> value.getLong(key, default)
        is Boolean -> value.getBoolean(key, default)
        is Float -> value.getFloat(key, default)
        is Set<*> -> value.getStringSet(key, default as Set<String>)
        else -> {
          error("not support type ${default.javaClass}")
        }
      }
      return result as T
    }

    /**
     * Every assignment opens its own editor, writes one value and calls apply.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prefs()
      .edit().apply {
        when (value) {
          is String -> putString(key, value)
          is Int -> putInt(key, value)
          is Long -> putLong(key, value)
          is Boolean -> putBoolean(key, value)
          is Float -> putFloat(key, value)
          is Set<*> -> putStringSet(key, value as Set<String>)
          else -> {
            error("not support type ${default.javaClass}")
          }
        }
      }.apply()

  }

  inner class UserPrefKey<T : Any> constructor(
    key: String, default: T
  ) : PrefKey<T>(key, default) {

    /**
     * The unsuffixed key is kept so that the overridden key can rebuild the suffixed form on each
     * access.
     */
    private val rawKey: String = key

    // The stored key is suffixed with the current user id
    override val key: String
      get() {
        // Throws IllegalArgumentException when no provider was given. The provider is invoked on
        // every read, so with raw key "coins" and user "42" the stored key is "coins42", and it
        // follows whichever user is current.
        requireNotNull(userIdProvider) {
          "[PrefUserKey] should use after [TypeDelegationPrefs.userId] imps"
        }
        return rawKey + userIdProvider.invoke()
      }
  }
}
