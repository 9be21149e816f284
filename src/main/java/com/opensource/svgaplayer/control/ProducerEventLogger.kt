/*
 * Implements SvgaListener by writing one debug line per producer or consumer callback under the
 * tag Listener, and does nothing else. A request can be traced by matching its request id across
 * lines.
 */
package com.opensource.svgaplayer.control

import app.log2.Logger2

class ProducerEventLogger : SvgaListener {

    companion object {}

    /**
     * Keeps no state between calls.
     */
    override fun onProducerStart(requestId: String?, producerName: String?) {
        Logger2.debug("Listener", "onProducerStart requestId = ${requestId},producerName = ${producerName}")
    }

    override fun onProducerFinishWithSuccess(
        requestId: String?,
        producerName: String?,
        map: Map<String, String>?
    ) {
        // The extra map is ignored here and in the other callbacks, so only ids and the outcome
        // reach the log.
        Logger2.debug("Listener", "onProducerFinishWithSuccess requestId = ${requestId},producerName = ${producerName}")
    }

    override fun onProducerFinishWithFailure(
        requestId: String?,
        producerName: String?,
        throwable: Throwable,
        map: Map<String, String>?
    ) {
        // Only the throwable's message is logged, not its stack trace, so a throwable without a
        // message shows as null.
        Logger2.debug("Listener", "onProducerFinishWithFailure requestId = ${requestId},producerName = ${producerName},throwable = ${throwable.message}")
    }

    override fun onProducerFinishWithCancellation(
        requestId: String?,
        producerName: String?,
        map: Map<String, String>?
    ) {
        // Cancellation is logged the same way as success, with nothing beyond the callback name.
        Logger2.debug("Listener", "onProducerFinishWithCancellation equestId = ${requestId},producerName = ${producerName}")
    }

    override fun onUltimateProducerReached(
        requestId: String?,
        producerName: String?,
        successful: Boolean
    ) {
        Logger2.debug("Listener", "onUltimateProducerReached requestId = ${requestId},producerName = ${producerName},successful = ${successful}")
    }

    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {
        Logger2.debug("Listener", "onProducerEvent requestId = ${requestId},producerName = ${producerName},eventName = ${eventName}")
    }

    override fun onConsumerStart(requestId: String?, producerName: String?) {
        Logger2.debug("Listener", "onConsumerStart equestId = ${requestId},producerName = ${producerName}")
    }

    override fun onConsumerFinish(requestId: String?, producerName: String?) {
        Logger2.debug("Listener", "onConsumerFinish requestId = ${requestId},producerName = ${producerName}")
    }
}
