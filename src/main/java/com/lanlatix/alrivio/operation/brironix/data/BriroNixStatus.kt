/*
 * Maps integer wish status codes to enum values; fromStatus returns null for unknown codes.
 */
package com.lanlatix.alrivio.operation.brironix.data

enum class BriroNixStatus(val status: Int) {
    UnWish(0),
    Wished(1),
    Completed(2);

    companion object {
        fun fromStatus(status: Int): BriroNixStatus? {
            return entries.find { it.status == status }
        }
    }
}
