/*
 * Creates a cancelable fetch from a ProducerContext and may throw MalformedURLException for a bad
 * URL.
 */
package svga.fetch

import com.opensource.svgaplayer.producer.ProducerContext
import java.net.MalformedURLException

interface FetchProducer {
    @Throws(MalformedURLException::class)
    fun createFetch(context: ProducerContext, callback: FetchCallback): Cancelable?
}
