// Stand-in for Google API client (gax) StreamController: controls the response side of a server stream.
package com.google.api.gax.rpc;

public interface StreamController {
    void cancel();
}
