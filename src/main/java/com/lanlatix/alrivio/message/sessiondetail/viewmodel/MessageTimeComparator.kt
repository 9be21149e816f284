package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import java.util.Comparator

class MessageTimeComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int {
        // Elements must be MessageItem or the cast throws ClassCastException; ordering is
        // ascending by time().
        return compareValues((o1 as MessageItem).time(), (o2 as MessageItem).time())
    }
}
