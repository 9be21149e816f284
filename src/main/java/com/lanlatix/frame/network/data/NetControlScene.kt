/*
 * Two internal labels that separate protocol traffic from image traffic.
 */
package com.lanlatix.frame.network.data

internal enum class NetControlScene {
    PROTOCOL,
    IMAGE
}
