package com.lanlatix.frame.router.annotation

/**
 * Marks a page reached by [path]; the route tables (`RouterInit_*`) list it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Route(val path: String)
