package app.jvmclass

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Returns a Java [Class] instance corresponding to the given [KClass] instance.
 */
public val <T : Any> KClass<T>.java: Class<T>
    /**
     * The cast only holds for references created by the Kotlin runtime; any other KClass
     * implementation makes it throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    get() = (this as ClassReference).jClass as Class<T>

/**
 * Returns a Java [Class] instance corresponding to the given [KClass] instance;
 * for primitive types the corresponding wrapper class is returned.
 */
public inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    @Suppress("UNCHECKED_CAST")
    get() {
        // Same cast as for java, so the same restriction on the receiver applies.
        var _java: Class<*> = (this as ClassReference).jClass
        if (!_java.isPrimitive)
            return _java as Class<T>

        // Maps a primitive name such as "int" to its boxed class; any other primitive name is
        // returned unchanged.
        return when (_java.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> Void::class.java
            else -> _java
        } as Class<T>
    }

/**
 * Returns a Kotlin [class][KClass] instance corresponding to the given Java [Class] instance.
 */
public val <T : Any> Class<T>.kotlin: KClass<T>
    @Suppress("UNCHECKED_CAST")
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
