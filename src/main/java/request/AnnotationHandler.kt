/*
 * Filters an annotation through accepts, then casts it to A and passes it with an optional value
 * to handleAnnotation.
 */
package request

/**
 * 用注解为请求构建参数
 */
interface AnnotationHandler<A : Annotation> {

    fun accepts(annotation: Annotation): Boolean

    fun handle(
        annotation: Annotation, param: Any? = null
    ) {
        if (!accepts(annotation)) {
            return
        }
        handleAnnotation(annotation as A, param)
    }

    fun handleAnnotation(annotation: A, param: Any?)
}
