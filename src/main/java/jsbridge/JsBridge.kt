package jsbridge

import app.jsbridge.NativeMessage
import app.report.handler.ReportHandler

/**
 * A page's bridge to the app under [interfaceName]: the page calls the registered methods, and the
 * app tells the page its own messages.
 */
interface JsBridge {
    val interfaceName: String

    fun <T, R> registerMethod(method: ReportHandler<T, R>)

    fun <T, R> register(method: ReportHandler<T, R>) = registerMethod(method)

    fun <T> notifyNativeMessage(message: NativeMessage<T>)
}
