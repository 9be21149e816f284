/*
 * Contract for a host that attaches responders, each with a mutable RouteBuilder target and abort.
 */
package app.session

import route.RouteBuilder

public interface SessionHost {
    public fun attach(responder: Responder)

    public interface Responder {
        public var target: RouteBuilder

        public fun abort()
    }
}
