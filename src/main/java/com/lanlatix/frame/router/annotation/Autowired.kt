package com.lanlatix.frame.router.annotation

/**
 * Marks a field filled from the route's argument [name] by the page's `_IBinder`.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class Autowired(val name: String = "")
