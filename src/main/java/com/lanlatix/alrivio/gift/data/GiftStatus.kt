/*
 * Maps the integer status codes 0 to 3 to enum constants, and findByStatus returns null for any
 * other code.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftStatus(val status: Int) {
    OFFLINE(0),
    ONLINE(1),
    APPROVED(2),
    APPROVAL_REJECT(3);

    companion object {
        fun findByStatus(status: Int): GiftStatus? {
            return values().find { it.status == status }
        }
    }
}
