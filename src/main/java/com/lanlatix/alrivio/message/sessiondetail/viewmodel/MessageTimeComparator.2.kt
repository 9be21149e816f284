package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import messagemodel.MessageItem

/**
 * Orders by msgTime, oldest first. Any T that is not a MessageItem throws on the cast.
 */
class MessageTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MessageItem).msgTime(), (o2 as MessageItem).msgTime())
    }
}
