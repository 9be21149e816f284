/*
 * Invokes methods by reflection, using a name and parameter types. Every failure is swallowed, so
 * null means an error, a null return or a void method alike. invokeMethod resolves the class from
 * an instance, and invokeStaticMethod resolves it from a class name. Both delegate to
 * invokeMethodOnClass, which does the lookup and the call.
 */
package com.lanlatix.frame.util

object ReflectUtil {

    /**
     * 调用对象的反射方法,即通过对象实例进行反射
     *
     * @param instance   目标对象
     * @param methodName 方法名
     */
    fun invokeMethod(
        instance: Any,
        methodName: String,
        cArgs: Array<Class<*>>,
        vararg args: Any
    ): Any? {
        var result: Any? = null

        // The inner call already catches its own errors; this outer catch keeps the result null if
        // anything else throws.
        kotlin.runCatching {
            result = invokeMethodOnClass(instance::class.java, methodName, instance, cArgs, *args)
        }

        return result
    }

    fun invokeMethodOnClass(
        clazz: Class<*>,
        methodName: String,
        instance: Any?,
        cArgs: Array<Class<*>>,
        vararg args: Any
    ): Any? {
        var result: Any? = null

        kotlin.runCatching {
            // getMethod finds only public methods, including inherited ones, and args must match
            // cArgs in count and order; a null instance works only for static methods.
            result = clazz.getMethod(methodName, *cArgs).invoke(instance, *args)
        }

        return result
    }

    /**
     * 调用反射静态方法
     *
     * @param className 类的完整名
     * @param methodName 方法名
     * @param cArgs 参数的类对象
     * @param   args 参数值
     */
    fun invokeStaticMethod(
        className: String,
        methodName: String,
        cArgs: Array<Class<*>>,
        vararg args: Any
    ): Any? {
        var result: Any? = null

        kotlin.runCatching {
            // An unknown class name throws here, and the catch turns that into a null result.
            val c = Class.forName(className)
            result = invokeMethodOnClass(c, methodName, null, cArgs, *args)
        }
        return result
    }
}
