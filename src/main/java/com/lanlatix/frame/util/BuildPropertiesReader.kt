package com.lanlatix.frame.util

/**
 * Reads system build properties through android.os.SystemProperties.
 */
internal object BuildPropertiesReader {

    /**
     * An empty or unreadable property gives the default.
     */
    fun getBuildProperty(key: String, default: String?): String? {
        return try {
            val c = Class.forName("android.os.SystemProperties")
            val value = c.getMethod("get", String::class.java).invoke(c, key) as? String
            if (value.isNullOrEmpty()) default else value
        } catch (e: Exception) {
            default
        }
    }
}
