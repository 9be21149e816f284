/*
 * Single-method handle; UrlFetchProducer's handle cancels its fetch task on close.
 */
package svga.fetch

interface Cancelable {
    fun close()
}
