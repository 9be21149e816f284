package com.lanlatix.frame.aab

import app.serviceloader.ServiceLoader
import kotlin.reflect.KClass

/**
 * A feature module's entry: forwards to the service registered for [clazz], or to
 * [createEmptyService] while none is registered.
 */
abstract class BaseDynamicModule<T : Any>(private val clazz: KClass<T>) {

    private val emptyService: T by lazy { createEmptyService() }

    abstract fun getModuleName(): String

    abstract fun createEmptyService(): T

    fun getService(): T = ServiceLoader.loadFirst(clazz.java) ?: emptyService
}
