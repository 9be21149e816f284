/*
 * Selects which status row the block list screen shows: no blocked users, or a failed load.
 */
package com.lanlatix.alrivio.setting.data

enum class BlackListEmptyErrorType {
    BlackListEmpty,
    NetError
}
