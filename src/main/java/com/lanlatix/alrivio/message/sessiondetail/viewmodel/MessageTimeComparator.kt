package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import java.util.Comparator

/**
 * Orders messages by time, oldest first. Unchecked cast: any element that is not a MessageItem throws
 * ClassCastException; equal times compare as 0, keeping their order in a stable sort.
 */
class MessageTimeComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int {
        return compareValues((o1 as MessageItem).time, (o2 as MessageItem).time)
    }
}
