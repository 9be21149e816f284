/*
 * Callbacks keyed by request id and producer name through which producers report their progress.
 * The shown producers call onProducerStart first. On success they call onProducerFinishWithSuccess
 * and onProducerFinish(true); otherwise they call the failure or cancellation callbacks.
 * onProducerEvent marks cache hits and misses.
 */
package com.opensource.svgaplayer.producer

/**
 * 观察一个 Producer Task 的运行时机
 */
interface ProducerListener {

    fun onProducerStart(requestId: String?, producerName: String?)

    fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: Map<String, String>?)

    fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Throwable, extraMap: Map<String, String>?)

    fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: Map<String, String>?)

    fun onProducerFinish(requestId: String?, producerName: String?, success: Boolean)

    fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?)

    fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean)

    fun onConsumerStart(requestId: String?, producerName: String?)

    fun onConsumerFinish(requestId: String?, producerName: String?)

    fun requiresExtraMap(requestId: String?, producerName: String?)
}
