// Stand-in for MMKV (com.tencent:mmkv), whose native library exists only for Android ABIs. A small working
// replacement: one key-value store per id, held in memory and written through to a file under the root
// directory on every change, so values survive a restart. A file that cannot be read is reported to the
// registered handler as failing its check and the store starts empty.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MMKV private constructor(private val id: String, private val file: File) {

    private val values: HashMap<String, Any> = load()

    fun interface LibLoader {
        fun loadLibrary(libName: String?)
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> {
        if (!file.exists()) return HashMap()
        return try {
            ObjectInputStream(file.inputStream().buffered()).use { it.readObject() as HashMap<String, Any> }
        } catch (e: Exception) {
            handler?.onMMKVCRCCheckFail(id)
            HashMap()
        }
    }

    private fun save() {
        file.parentFile?.mkdirs()
        ObjectOutputStream(file.outputStream().buffered()).use { it.writeObject(values) }
    }

    private fun put(key: String, value: Any?): Boolean = synchronized(this) {
        if (value == null) values.remove(key) else values[key] = value
        save()
        true
    }

    private inline fun <reified T> get(key: String, defValue: T): T = synchronized(this) {
        values[key] as? T ?: defValue
    }

    fun getString(key: String, defValue: String?): String? = get(key, defValue)

    fun getInt(key: String, defValue: Int): Int = get(key, defValue)

    fun getLong(key: String, defValue: Long): Long = get(key, defValue)

    fun getFloat(key: String, defValue: Float): Float = get(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = get(key, defValue)

    @Suppress("UNCHECKED_CAST")
    fun getStringSet(key: String, defValue: MutableSet<String?>?): MutableSet<String?>? = synchronized(this) {
        (values[key] as? Set<String?>)?.toMutableSet() ?: defValue
    }

    fun putString(key: String, value: String?): Boolean = put(key, value)

    fun putInt(key: String, value: Int): Boolean = put(key, value)

    fun putLong(key: String, value: Long): Boolean = put(key, value)

    fun putFloat(key: String, value: Float): Boolean = put(key, value)

    fun putBoolean(key: String, value: Boolean): Boolean = put(key, value)

    fun putStringSet(key: String, value: MutableSet<String?>?): Boolean = put(key, value?.let { HashSet(it) })

    fun containsKey(key: String): Boolean = synchronized(this) { values.containsKey(key) }

    fun allKeys(): Array<String>? = synchronized(this) { values.keys.toTypedArray() }

    fun remove(key: String) {
        put(key, null)
    }

    fun clear() {
        synchronized(this) {
            values.clear()
            save()
        }
    }

    /** Every change is already written through, so there is nothing left to write. */
    fun apply() {
    }

    fun commit(): Boolean = true

    fun registerOnSharedPreferenceChangeListener(listener: android.content.SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not implement in MMKV")
    }

    fun unregisterOnSharedPreferenceChangeListener(listener: android.content.SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not implement in MMKV")
    }

    companion object {
        private var rootDir: String? = null
        private var handler: MMKVHandler? = null
        private val instances = HashMap<String, MMKV>()

        /** Nothing native is loaded here, so the loader is not called. */
        @JvmStatic
        fun initialize(context: Context, loader: LibLoader?): String =
            initialize(context, context.filesDir.absolutePath + "/mmkv", loader)

        @JvmStatic
        fun initialize(context: Context, rootDir: String?, loader: LibLoader?): String {
            val dir = rootDir ?: (context.filesDir.absolutePath + "/mmkv")
            File(dir).mkdirs()
            this.rootDir = dir
            return dir
        }

        @JvmStatic
        fun registerHandler(handler: MMKVHandler?) {
            this.handler = handler
        }

        /** The mode (single or multi process) makes no difference here. */
        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV = synchronized(instances) {
            val dir = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            instances.getOrPut(mmapID) { MMKV(mmapID, File(dir, mmapID)) }
        }
    }
}
