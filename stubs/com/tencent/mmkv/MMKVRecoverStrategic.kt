// Stand-in for MMKV's MMKVRecoverStrategic: what to do with a store file that fails its checks.
package com.tencent.mmkv

enum class MMKVRecoverStrategic {
    OnErrorDiscard
}
