/*
 * When the annotation is an ApiMethodMarker, adds a core_req header with value 1 to the
 * RequestBuilder, ignoring the annotation's contents and the param.
 */
package request

import http.ApiMethodMarker
import app.network.request.SocketRequest.RequestBuilder

class CoreRequestHandler(private val requestBuilder: RequestBuilder) :
    AnnotationHandler<ApiMethodMarker> {
    override fun accepts(annotation: Annotation): Boolean {
        return annotation is ApiMethodMarker
    }

    override fun handleAnnotation(annotation: ApiMethodMarker, param: Any?) {
        requestBuilder.addHeader("core_req", "1")
    }

}
