package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * Throws when see a type that have not registered before
 */
class DelegateNotFoundException(clazz: Class<*>) : RuntimeException("Have you " +
        "registered the " + clazz.name + " type and its delegate or binder?")
