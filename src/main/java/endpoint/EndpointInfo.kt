/*
 * Exposes a read-only host and scheme that each implementer supplies.
 */
package endpoint

interface EndpointInfo {
    val host: String
    val scheme: String
}
