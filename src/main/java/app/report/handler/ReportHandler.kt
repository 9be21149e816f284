/*
 * Contract for report handlers: each names the method it serves and handles a typed request with
 * an optional typed callback. The companion recovers the request class by reflection from a
 * handler instance.
 */
package app.report.handler

import app.report.callback.ReportCallback
import com.lanlatix.frame.util.TypeUtils
import java.lang.reflect.ParameterizedType

interface ReportHandler<ReqData, ResData> {
    val methodName: String

    fun handle(data: ReqData, callback: ReportCallback<ResData>?)

    companion object ReportHandlerUtil {
        // Resolves the request data class from the first type argument of the implemented interface
        @Suppress("UNCHECKED_CAST")
        fun <T, R> resolveRequestClass(data: ReportHandler<T, R>): Class<T>? {
            // Only the first interface the concrete class directly implements is inspected, so
            // ReportHandler must come first there; StatHandler, for example, resolves to
            // StatReqData.
            return (data::class.java.genericInterfaces[0] as? ParameterizedType)?.let {
                it.actualTypeArguments?.get(0)
            }?.let { TypeUtils.getRawType(it) }.let {
                // A null or non-Class type yields null, because this let runs without a null-safe
                // call.
                if (it is Class<*>) it as Class<T> else null
            }
        }

        fun <T, R> getRequestType(data: ReportHandler<T, R>): Class<T>? = resolveRequestClass(data)
    }
}
