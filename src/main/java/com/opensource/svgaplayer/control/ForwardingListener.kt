/*
 * Fans one SvgaListener out to many. Each producer and consumer callback is repeated on every
 * listener in the list, in list order, with the same arguments. The list starts as a copy of the
 * collection passed in and grows through addListener.
 */
package com.opensource.svgaplayer.control

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes every event to each added listener, in the order they were added.
 */
class ForwardingListener(listeners: Collection<SvgaListener> = emptyList()) : SvgaListener {
    /**
     * A copy-on-write list lets addListener run while an event is being forwarded. Each forEach
     * walks a snapshot, so a listener added mid-event hears only later events.
     */
    private val listeners = CopyOnWriteArrayList(listeners)

    fun addListener(listener: SvgaListener) {
        listeners.add(listener)
    }

    override fun onProducerStart(requestId: String?, producerName: String?) =
        listeners.forEach { it.onProducerStart(requestId, producerName) }

    override fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: Map<String, String>?) =
        listeners.forEach { it.onProducerFinishWithSuccess(requestId, producerName, extraMap) }

    /**
     * An exception thrown by one listener leaves forEach, so the listeners after it do not get
     * this event.
     */
    override fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Throwable, extraMap: Map<String, String>?) =
        listeners.forEach { it.onProducerFinishWithFailure(requestId, producerName, t, extraMap) }

    override fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: Map<String, String>?) =
        listeners.forEach { it.onProducerFinishWithCancellation(requestId, producerName, extraMap) }

    override fun onProducerFinish(requestId: String?, producerName: String?, success: Boolean) =
        listeners.forEach { it.onProducerFinish(requestId, producerName, success) }

    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) =
        listeners.forEach { it.onProducerEvent(requestId, producerName, eventName) }

    override fun onUltimateProducerReached(requestId: String?, producerName: String?, successful: Boolean) =
        listeners.forEach { it.onUltimateProducerReached(requestId, producerName, successful) }

    override fun onConsumerStart(requestId: String?, producerName: String?) =
        listeners.forEach { it.onConsumerStart(requestId, producerName) }

    override fun onConsumerFinish(requestId: String?, producerName: String?) =
        listeners.forEach { it.onConsumerFinish(requestId, producerName) }

    /**
     * Called on each listener only for its effect, since the hook returns nothing to combine.
     */
    override fun requiresExtraMap(requestId: String?, producerName: String?) =
        listeners.forEach { it.requiresExtraMap(requestId, producerName) }
}
