package com.lanlatix.frame.base2

import java.util.concurrent.ConcurrentHashMap

object ModuleRegistry {

    private val modules = ConcurrentHashMap<String, BaseDynamicModule<*>>()

    fun getModule(featureName: String): BaseDynamicModule<*>? {
        return modules[featureName]
    }

    fun registerModule(dynamicModule: BaseDynamicModule<*>) {
        // A later module with the same featureName replaces the earlier one.
        modules[dynamicModule.featureName] = dynamicModule
    }

}
