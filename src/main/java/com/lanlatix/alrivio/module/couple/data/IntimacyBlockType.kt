/*
 * Declares a single intimacy block kind, SendExclusiveGift.
 */
package com.lanlatix.alrivio.module.couple.data

enum class IntimacyBlockType {
    SendExclusiveGift
}
