package app.network.util

import okhttp3.Headers

/**
 * Sets one header, replacing any value it had; returns the builder for chaining.
 */
fun Headers.Builder.addParam(key: String, value: String): Headers.Builder {
    return set(key, value)
}
