/*
 * A socket request made of a uri, a body and a header map, produced by an annotation-driven
 * builder. UriHandler and CoreRequestHandler receive the builder and handle method annotations.
 * ParamHandler handles parameter annotations with their argument values, filling the builder's
 * uri, body and headers through its setters. buildRequest then wraps the result as a
 * SocketMsgWrapper, or yields null when the message cannot be formed.
 */
package app.network.request

import app.socket.SocketMsg
import app.socket.SocketMsgWrapper
import request.AnnotationHandler
import request.CoreRequestHandler
import request.ParamHandler
import request.UriHandler

class SocketRequest(
    val uri: String?,
    private val body: Any?,
    val info: HashMap<String, String>
) : Request {

    /**
     * A null or empty uri, or a null body, gives null rather than a message.
     */
    fun buildRequest(): SocketMsgWrapper<out Any>? {
        if (uri.isNullOrEmpty()) {
            return null
        }
        if (body == null) {
            return null
        }
        val socketMsg = SocketMsg(uri, body)
        return SocketMsgWrapper(socketMsg, info)
    }

    class RequestBuilder : Request.RequestBuilder() {
        private val headers: HashMap<String, String> = hashMapOf()
        private var uri: String? = null
        private var body: Any? = null
        /**
         * Each handler gets this builder so it can call setUri, addHeader or setBody while
         * processing annotations.
         */
        private val requestHandlers: List<AnnotationHandler<out Annotation>> =
            mutableListOf(UriHandler(this), CoreRequestHandler(this))
        private val responseHandlers: List<AnnotationHandler<out Annotation>> =
            mutableListOf(ParamHandler(this))

        override fun getRequestHandlers(): List<AnnotationHandler<out Annotation>> {
            return requestHandlers
        }

        override fun getResponseHandlers(): List<AnnotationHandler<out Annotation>> {
            return responseHandlers
        }

        /**
         * super.build runs the handlers over args first, so uri, body and headers are read only
         * after they are filled. The headers map itself becomes the request's info without a copy,
         * so later addHeader calls on this builder also appear there.
         */
        override fun build(args: Array<Any?>): SocketRequest {
            super.build(args)
            return SocketRequest(uri, body, headers)
        }

        fun addHeader(key: String, value: String): RequestBuilder {
            headers[key] = value
            return this
        }

        fun setUri(uri: String): RequestBuilder {
            this.uri = uri
            return this
        }

        /**
         * Unlike the other setters, this one returns Unit, so it cannot be chained.
         */
        fun setBody(msg: Any?) {
            this.body = msg
        }

    }
}
