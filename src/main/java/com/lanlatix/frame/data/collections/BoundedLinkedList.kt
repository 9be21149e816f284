package com.lanlatix.frame.data.collections

import java.util.LinkedList

/**
 * A queue of at most [maxSize] elements; adding to a full one drops the oldest.
 */
class BoundedLinkedList<E>(private val maxSize: Int) : LinkedList<E>() {

    override fun add(element: E): Boolean {
        while (size >= maxSize) {
            removeFirst()
        }
        return super.add(element)
    }
}
