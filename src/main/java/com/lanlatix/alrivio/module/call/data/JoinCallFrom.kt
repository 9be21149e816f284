/*
 * Where a call entry came from, each with a lowercase string label.
 */
package com.lanlatix.alrivio.module.call.data

enum class JoinCallFrom(val from: String) {
    MATCH("match"),
    DEEPLINK("deeplink"),
    REJOIN("rejoin")
}
