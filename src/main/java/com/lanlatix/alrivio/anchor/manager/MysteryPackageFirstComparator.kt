/*
 * Orders anchor messages so that BigRMysteryPackage messages sort before all others. Messages of
 * any other type compare as equal.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType

// 当 AnchorMessageType 为 BigRMysteryPackage
// 时，该消息优先处理
class MysteryPackageFirstComparator<T> : Comparator<AnchorMessage> {
    override fun compare(msg1: AnchorMessage?, msg2: AnchorMessage?): Int {
        // A mystery package maps to 0 and anything else to 1, so a package compared with another
        // type gives 0.compareTo(1) = -1.
        val priority1 = if (msg1!!.messageType == AnchorMessageType.BigRMysteryPackage.type) 0 else 1
        val priority2 = if (msg2!!.messageType == AnchorMessageType.BigRMysteryPackage.type) 0 else 1
        return priority1.compareTo(priority2)
    }
}
