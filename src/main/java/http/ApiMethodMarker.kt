package http

/**
 * Marks a core request of a service interface; socket requests carrying it get `core_req=1`.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiMethodMarker
