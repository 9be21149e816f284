// Stand-in for Google API client (gax) ClientStream: the request side of a bidirectional stream.
package com.google.api.gax.rpc;

public interface ClientStream<RequestT> {
    void send(RequestT request);

    void closeSend();
}
