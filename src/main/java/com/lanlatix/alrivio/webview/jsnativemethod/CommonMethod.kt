/*
 * Maps each native action to the name JavaScript calls it by.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

enum class CommonMethod(val methodName: String) {
    GO_PROFILE("goUserProfile")
}
