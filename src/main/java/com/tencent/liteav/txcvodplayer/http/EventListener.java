/*
 * Callback interface for events tagged with an EventSource, with or without an event string and
 * code.
 */
package com.tencent.liteav.txcvodplayer.http;

public interface EventListener {

    void onEvent(EventSource type, String event, int code);

    void onEvent(EventSource type);
}
