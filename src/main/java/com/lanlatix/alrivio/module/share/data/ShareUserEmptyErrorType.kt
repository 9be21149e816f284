/*
 * Separates a network error from an empty result.
 */
package com.lanlatix.alrivio.module.share.data

enum class ShareUserEmptyErrorType {
    NetError,
    Empty
}
