/*
 * Callback for incoming socket messages, which are given as uri, data and msg strings; it returns
 * a Boolean.
 */
package com.lanlatix.frame.network

interface MessageListener {
    fun onMessage(uri: String, data: String, msg: String): Boolean
}
