package com.google.gson.annotations

/**
 * Marks a field that must be present and non-null: when it reads as null, ExtReflectiveTypeAdapterFactory
 * reads the whole object as null.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Must
