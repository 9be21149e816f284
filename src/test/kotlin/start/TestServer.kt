package start

import android.content.Context
import android.net.Uri
import app.env.DefaultAppEnvironment
import app.netcore.AppEnvironment
import app.settings.DebugConfig
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.module.account.AccountListener
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.network.NetworkHosts
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.oss.AbstractOssService
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.tls.HandshakeCertificates
import server.AppServer
import server.MediaStore
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection

/**
 * Joins the app to the server replacement (stubs/server) as a tester joins a test build to a test
 * server: the environment is the non-release one, whose API host is the one in the debug settings,
 * and those settings (DebugPrefs httpUrl, socketUrl, gameSocketUrl, kept per account) point at the
 * replacement for the account in use, set again whenever an account logs in. The report
 * client's own fixed host is pointed there through the app's host-replace setting. What the app
 * fetches from the media store, with its own clients or the platform's, reaches the store's replacement
 * (stubs/server/MediaStore), whose certificate this device trusts, as a tester's device trusts a test server's.
 */
object TestServer {

    var current: AppServer? = null
        private set

    private var mediaStore: MediaStore? = null

    /** The non-release environment: production only while the debug API host is a production one. */
    private object TestEnvironment : AppEnvironment by DefaultAppEnvironment() {
        override fun getIsWhitelistedHost(): Boolean = Uri.parse(DebugPrefs.httpUrl).host in NetworkHosts.apiHosts
    }

    private val loginListener = object : AccountListener {
        override fun onLoginSuccess() {
            current?.let { point(it, AppPref.instance.uid) }
        }
    }

    /**
     * Points the app at the server, started with the state in [stateFile] (empty and in memory
     * without one). The server lives as long as the JVM, whose singletons outlive each test's app and
     * keep its address; each test's app starts it over.
     */
    fun join(app: App, stateFile: File?) {
        val server = current ?: AppServer.start(stateFile).also { current = it; printUncaught() }
        server.reset(stateFile)
        DebugConfig.setEnvironment(TestEnvironment)
        point(server, 0L)
        point(server, AppPref.instance.uid)
        val reportHost = Uri.parse((app.networkService as NetworkService).config.deviceId).host.orEmpty()
        val mediaHost = Uri.parse(app.aliyunOssService.getObjectUrl("/")).host.orEmpty()
        NetPref.replaceHost = toJson(mapOf(reportHost to server.hostAndPort())).orEmpty()
        AccountManager.addListener(loginListener)
        // The object store's client reaches the server as through a proxy of this machine, for the store's hosts only.
        val storeHost = (app.aliyunOssService as AbstractOssService).getConfig().endpoint
        val media = mediaStore ?: MediaStore.start(mediaHost).also { mediaStore = it; trust(it) }
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(media.certificate()).addPlatformTrustedCertificates().build().sslSocketFactory()
        )
        ProxySelector.setDefault(StoreProxy(storeHost, server.hostAndPort().substringBefore(':'), server.hostAndPort().substringAfter(':').toInt(), mediaHost, media.port()))
    }

    /**
     * Prints what a thread of the app leaves uncaught, as a device's log shows it: the app's crash handlers, which each
     * new app puts before this one, pass it on but print nothing.
     */
    private fun printUncaught() {
        val next = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Exception in thread \"${thread.name}\"")
            error.printStackTrace()
            next?.uncaughtException(thread, error)
        }
    }

    /** Sends requests to the hosts under [storeHost] (bucket.endpoint) through the server at [host]:[port], and those to [mediaHost] through the media store at [mediaPort]. */
    private class StoreProxy(val storeHost: String, val host: String, val port: Int, val mediaHost: String, val mediaPort: Int) : ProxySelector() {
        override fun select(uri: URI): List<Proxy> = when {
            uri.host?.endsWith(".$storeHost") == true -> listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port)))
            uri.host == mediaHost -> listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(host, mediaPort)))
            else -> listOf(Proxy.NO_PROXY)
        }

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }

    /** True while the app waits for the server: a request in flight or being answered. */
    fun busy(): Boolean {
        val calls = (App.instance.networkService as NetworkService).protocolHttpClient.dispatcher
        return current?.isBusy == true || calls.runningCallsCount() + calls.queuedCallsCount() > 0
    }

    /** The verification code in the last SMS to a number, as its owner reads it. */
    fun smsCode(number: String): String? = current?.lastSms(number)?.let { Regex("\\d{4,6}").find(it)?.value }

    /**
     * The device's trusted certificates become the platform's and the media store's, as a tester installs a test server's
     * certificate on a device: the app's own clients (Conscrypt's default trust, read from the platform's trust store
     * when the first client is built) then reach the store.
     */
    private fun trust(media: MediaStore) {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        val platform = HandshakeCertificates.Builder().addPlatformTrustedCertificates().build().trustManager.acceptedIssuers
        (platform.toList() + media.certificate()).forEachIndexed { i, certificate -> store.setCertificateEntry("ca$i", certificate) }
        val file = File.createTempFile("device-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, TRUST_PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD)
    }

    private const val TRUST_PASSWORD = "device"

    private fun debugPrefs() = com.lanlatix.frame.util.AppUtil.getContext().getSharedPreferences("pref_debug", Context.MODE_PRIVATE)

    private fun key(uid: Long, name: String) = "${uid}_$name"

    private fun point(server: AppServer, uid: Long) {
        debugPrefs().edit()
            .putString(key(uid, "key_http_url"), server.httpUrl())
            .putString(key(uid, "key_socket_url"), server.socketUrl())
            .putString(key(uid, "key_game_socket_url"), server.gameSocketUrl())
            .commit()
    }
}
