/*
 * Reduces reflected generic types to classes and inspects their type arguments; getRawType is the
 * base that the alias and the toClass extension use.
 */
package com.lanlatix.frame.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Reflection helpers for reading service method signatures.
 */
object TypeUtils {

    /**
     * E.g. List<String> gives List, List<String>[] gives the List[] class through a zero-length
     * array, T gives Object, ? extends Number gives Number; other Type kinds throw.
     */
    fun getRawType(type: Type): Class<*> {
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
            is TypeVariable<*> -> Any::class.java
            is WildcardType -> getRawType(type.upperBounds[0])
            else -> throw IllegalArgumentException("Unexpected type: $type")
        }
    }

    fun getRawClass(type: Type): Class<*> = getRawType(type)

    /**
     * True for null, type variables and wildcards anywhere inside, e.g. List<T> or List<?>; false
     * for List<String>.
     */
    fun hasUnresolvableType(type: Type?): Boolean {
        return when (type) {
            is Class<*> -> false
            is ParameterizedType -> type.actualTypeArguments.any { hasUnresolvableType(it) }
            is GenericArrayType -> hasUnresolvableType(type.genericComponentType)
            else -> true
        }
    }

    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val paramType = type.actualTypeArguments[index]
        // ? extends Foo gives Foo, and a bare ? gives Object.
        return if (paramType is WildcardType) paramType.upperBounds[0] else paramType
    }

    fun getParameterLowerBound(index: Int, type: ParameterizedType): Type {
        val paramType = type.actualTypeArguments[index]
        // For a wildcard, only a ? super form has a lower bound to return.
        return if (paramType is WildcardType) paramType.lowerBounds[0] else paramType
    }

    /**
     * Maps a primitive class to its wrapper; other classes are returned as they are.
     */
    fun boxedType(type: Class<*>): Class<*> {
        return if (type.isPrimitive) type.kotlin.javaObjectType else type
    }
}

fun Type.toClass(): Class<*> = TypeUtils.getRawType(this)
