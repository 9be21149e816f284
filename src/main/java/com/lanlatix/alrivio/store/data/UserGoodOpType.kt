/*
 * Each constant exposes its numeric action code through type.
 */
package com.lanlatix.alrivio.store.data

/**
 * 皮肤使用后的操作
 * 1使用，2卸下
 */
enum class UserGoodOpType(val type: Int) {
    USE(1),
    NO_USE(2),
}
