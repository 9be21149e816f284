/*
 * Four possible single-PK outcomes: three results plus a not-joined state.
 */
package com.lanlatix.alrivio.pk.data

enum class MySinglePKResult {
    Win,
    Draw,
    Lose,
    UnJoined  // 未参与
}
