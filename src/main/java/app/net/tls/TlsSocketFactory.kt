/*
 * Wraps another SSLSocketFactory and hands cipher-suite queries and every socket creation to it.
 * Each created socket then goes through enableTls before it is returned, so no creation path skips
 * the protocol limit. Sockets that are not SSLSocket instances come back unchanged.
 */
package app.net.tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory(
    val delegate: SSLSocketFactory
) : SSLSocketFactory() {
    fun enableTls(socket: Socket): Socket {
        // Only TLS 1.2 and TLS 1.3, where the socket supports them, are enabled on SSL sockets
        if (socket is SSLSocket) {
            // For example, a socket that supports TLSv1, TLSv1.1 and TLSv1.2 ends up with only
            // TLSv1.2 enabled. If the socket supports neither version, the filter yields an empty
            // array and no protocol is left enabled.
            socket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.3")
                .filter { it in socket.supportedProtocols }
                .toTypedArray()
        }
        return socket
    }

    override fun createSocket(): Socket {
        return enableTls(delegate.createSocket())

    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.getDefaultCipherSuites()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.getSupportedCipherSuites()
    }

    /**
     * This overload layers TLS over an existing socket. The delegate gets all four arguments,
     * including autoClose, which decides whether closing the TLS socket also closes the underlying
     * one.
     */
    override fun createSocket(
        socket: Socket?,
        host: String?,
        port: Int,
        autoClose: Boolean
    ): Socket {
        return enableTls(delegate.createSocket(socket, host, port, autoClose))

    }

    override fun createSocket(
        host: String?,
        port: Int
    ): Socket {
        return enableTls(delegate.createSocket(host, port))


    }

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket {
        return enableTls(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(
        address: InetAddress?,
        port: Int
    ): Socket {
        return enableTls(delegate.createSocket(address, port))
    }

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort))
    }

}
