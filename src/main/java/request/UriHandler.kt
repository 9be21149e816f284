/*
 * For a Uri annotation, sets the RequestBuilder's uri to the annotation's value; the param is
 * ignored, so handle needs no argument.
 */
package request

import com.lanlatix.frame.network.socket.annotation.Uri
import app.network.request.SocketRequest.RequestBuilder

class UriHandler(private val requestBuilder: RequestBuilder) : AnnotationHandler<Uri> {
    override fun accepts(annotation: Annotation): Boolean {
        return annotation is Uri
    }

    override fun handleAnnotation(annotation: Uri, param: Any?) {
        requestBuilder.setUri(annotation.value)
    }


}
