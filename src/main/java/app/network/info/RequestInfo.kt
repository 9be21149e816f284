/*
 * Describes a request by its path, method name and a Logger-typed requestConfig.
 */
package app.network.info

import app.log2.Logger

interface RequestInfo {
    val path: String
    val methodName: String
    val requestConfig: Logger
}
