package com.lanlatix.frame.util

import android.util.Log

object NativeLibraryLoader {

    /**
     * Loads lib<name>.so once per process. A library that cannot be found or linked is logged
     * and reported as false, so the caller's later native calls are what fail.
     */
    @JvmStatic
    fun loadNativeLibrary(name: String?): Boolean {
        if (name.isNullOrEmpty()) {
            return false
        }
        return try {
            System.loadLibrary(name)
            true
        } catch (e: UnsatisfiedLinkError) {
            Log.e("NativeLibraryLoader", "loadNativeLibrary failed, name:$name, e:$e")
            false
        }
    }
}
