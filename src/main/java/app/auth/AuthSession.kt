/*
 * Session contract: network client, connection check, push listener registration and new-token
 * delivery.
 */
package app.auth

import app.push.PushMessage
import com.lanlatix.frame.network.NetworkClient

interface AuthSession {

    fun getNetworkClient(): NetworkClient

    fun isConnected(): Boolean

    fun registerListener(listener: PushMessage)

    fun onNewToken(token: String)
}
