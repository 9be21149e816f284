/*
 * Treats a method as suspend when its last parameter type, boxed by TypeUtils, is Continuation; a
 * method with no parameters gives false.
 */
package com.lanlatix.frame.util

import java.lang.reflect.Method
import kotlin.coroutines.Continuation

fun isSuspendMethod(method: Method): Boolean {
    val parameterTypes = method.parameterTypes
    val lastParam = parameterTypes.getOrNull(parameterTypes.size - 1) ?: return false
    return TypeUtils.boxedType(lastParam) == Continuation::class.java
}
