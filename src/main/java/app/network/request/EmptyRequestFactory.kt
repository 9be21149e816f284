/*
 * Supplies the Request returned by the base build, and a builder whose two handler lists start
 * empty. With this builder, parsing and argument application do nothing until handlers are added
 * to those mutable lists.
 */
package app.network.request

import request.AnnotationHandler

class EmptyRequestFactory : Request {
    class EmptyRequestBuilder : Request.RequestBuilder() {
        private val requestHandlers = mutableListOf<AnnotationHandler<out Annotation>>()
        private val responseHandlers = mutableListOf<AnnotationHandler<out Annotation>>()

        override fun getRequestHandlers(): MutableList<AnnotationHandler<out Annotation>> {
            return requestHandlers
        }

        override fun getResponseHandlers(): MutableList<AnnotationHandler<out Annotation>> {
            return responseHandlers
        }
    }
}
