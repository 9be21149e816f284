/*
 * Turns an annotated interface method into a request in two steps. parseMethod records the
 * method's annotations, parameter types, parameter annotations and suspend flag, and feeds each
 * method annotation to every request handler. build then passes each argument, together with its
 * parameter annotations, to the response handlers, which lets subclasses collect state before
 * building their concrete request.
 */
package app.network.request

import androidx.annotation.CallSuper
import com.lanlatix.frame.util.isSuspendMethod
import java.lang.reflect.Method
import java.lang.reflect.Type
import request.AnnotationHandler

interface Request {

    abstract class RequestBuilder {

        private var methodAnnotations = emptyArray<Annotation>()
        private var parameterTypes = emptyArray<Type>()
        private var parameterAnnotations = emptyArray<Array<Annotation>>()
        private var suspending = false

        /**
         * The method annotations are processed in order, and for each one every request handler
         * sees it. With 2 annotations and 2 handlers, this makes 4 handle calls.
         */
        fun parseMethod(method: Method) {
            methodAnnotations = method.annotations
            parameterTypes = method.genericParameterTypes
            parameterAnnotations = method.parameterAnnotations
            suspending = isSuspendMethod(method)

            for (methodAnnotation in methodAnnotations) {
                getRequestHandlers().forEach { handler ->
                    handler.handle(methodAnnotation)
                }
            }
        }

        /**
         * Overrides must call super so that the arguments reach the handlers. The base
         * implementation returns an EmptyRequestFactory.
         */
        @CallSuper
        open fun build(args: Array<Any?>): Request {
            applyArguments(args)
            return EmptyRequestFactory()
        }

        /**
         * parseMethod must run first, because parameterAnnotations starts empty and indexing it
         * would throw once there are two or more args. With 3 args, only indices 0 and 1 are
         * processed. With 0 or 1 args, the range is empty.
         */
        fun applyArguments(args: Array<Any?>) {
            val argsLastIndex = args.size - 1 // The last argument is not handed to the handlers.
            for (argIndex in 0 until argsLastIndex) {
                // Each entry is an annotation of parameter argIndex, and it is handed, with that
                // argument, to every response handler.
                val handlers = parameterAnnotations[argIndex]
                for (handler in handlers) {
                    getResponseHandlers().forEach { it.handle(handler, args[argIndex]) }
                }
            }
        }

        abstract fun getRequestHandlers(): List<AnnotationHandler<out Annotation>>
        abstract fun getResponseHandlers(): List<AnnotationHandler<out Annotation>>
        fun isSuspending() = suspending
    }
}
