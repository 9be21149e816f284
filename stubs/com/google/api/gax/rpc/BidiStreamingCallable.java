// Stand-in for Google API client (gax) BidiStreamingCallable: opens a bidirectional stream to a Google API.
// No Google endpoint can be reached here: the stream starts, then fails at once as a call without network
// does, and whatever is sent on it is dropped.
package com.google.api.gax.rpc;

import java.io.IOException;

public class BidiStreamingCallable<RequestT, ResponseT> {
    private final String host;

    public BidiStreamingCallable(String host) {
        this.host = host;
    }

    public ClientStream<RequestT> splitCall(ResponseObserver<ResponseT> responseObserver) {
        responseObserver.onStart(() -> {
        });
        responseObserver.onError(new IOException("UNAVAILABLE: " + host + " cannot be reached"));
        return new ClientStream<RequestT>() {
            @Override
            public void send(RequestT request) {
            }

            @Override
            public void closeSend() {
            }
        };
    }
}
