package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.producer.ProducerListener

/**
 * Listener of one svga request across its producer chain; the per-producer finish and extra-map
 * hooks are optional.
 */
interface SvgaListener : ProducerListener {
    override fun onProducerFinish(requestId: String?, producerName: String?, success: Boolean) {}

    override fun requiresExtraMap(requestId: String?, producerName: String?) {}
}
