// Stand-in for Google API client (gax) ResponseObserver: receives a server stream's responses and its end.
package com.google.api.gax.rpc;

public interface ResponseObserver<V> {
    void onStart(StreamController controller);

    void onResponse(V response);

    void onError(Throwable t);

    void onComplete();
}
