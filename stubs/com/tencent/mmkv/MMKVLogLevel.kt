// Stand-in for MMKV's MMKVLogLevel: the levels of MMKV's log output.
package com.tencent.mmkv

enum class MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError
}
