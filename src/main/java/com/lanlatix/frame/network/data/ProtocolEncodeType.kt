/*
 * Maps each encoding choice to a one-byte tag: 0 for JSON, 1 for gzip.
 */
package com.lanlatix.frame.network.data

enum class ProtocolEncodeType(val type: Byte) {
    ENCODE_BY_JSON(0),
    ENCODE_BY_GZIP(1) // 使用gzip算法
}
