/*
 * For a retrofit Body annotation, aliased as ReqParam, sets the passed argument, possibly null, as
 * the RequestBuilder's body.
 */
package request

import retrofit2.http.Body as ReqParam
import app.network.request.SocketRequest.RequestBuilder

class ParamHandler(
    private val requestBuilder: RequestBuilder
) : AnnotationHandler<ReqParam> {
    override fun accepts(annotation: Annotation): Boolean {
        return annotation is ReqParam
    }

    override fun handleAnnotation(annotation: ReqParam, param: Any?) {
        requestBuilder.setBody(param)
    }
}
