/*
 * Enum whose single action constant carries the lowercase string "mmkv".
 */
package com.lanlatix.frame.storage.constant

enum class Action(val action: String) {
    MMKV("mmkv")
}
