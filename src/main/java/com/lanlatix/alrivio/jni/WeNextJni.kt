/*
 * Loads the wenext-jni native library on first use, then exposes its key getter.
 */
package com.lanlatix.alrivio.jni

import com.lanlatix.frame.util.NativeLibraryLoader

object WeNextJni {

    init {
        NativeLibraryLoader.loadNativeLibrary("wenext-jni")
    }

    external fun protocolPublicKey(): String
}
