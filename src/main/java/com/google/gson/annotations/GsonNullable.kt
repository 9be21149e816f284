package com.google.gson.annotations

/**
 * Marks a field that may stay null: ExtReflectiveTypeAdapterFactory leaves it null instead of filling in
 * the type's default.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonNullable
