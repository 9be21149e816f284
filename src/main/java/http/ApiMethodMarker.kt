package http

/**
 * Marks a service method as a core request; its calls are sent with core_req = "1" and counted in
 * the protocol stats.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiMethodMarker
