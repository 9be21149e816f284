/*
 * Function object that creates a new empty LinkedList on every invocation.
 */
package com.lanlatix.frame.apm.plugins.anr.mq

import java.util.LinkedList

internal object MessageManagerMessageListClosure2 : () -> LinkedList<Any> {
    override fun invoke(): LinkedList<Any> {
        return LinkedList<Any>()
    }
}
