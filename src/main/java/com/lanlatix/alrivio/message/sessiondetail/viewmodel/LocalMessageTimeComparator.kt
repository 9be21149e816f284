/*
 * Sorts elements oldest first by MessageItem time(); any element that is not a MessageItem throws
 * ClassCastException.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import java.util.Comparator

class LocalMessageTimeComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int {
        return compareValues((o1 as MessageItem).time(), (o2 as MessageItem).time())
    }
}
