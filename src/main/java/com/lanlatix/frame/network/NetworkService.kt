/*
 * Builds and owns the app's network stack: several OkHttp clients with their own timeouts and
 * interceptor chains, the Retrofit and SocketFit factories on top of them, and a single WebSocket
 * whose frames are decoded and routed either to pending request callbacks or to subscribed notify
 * listeners. An outgoing socket message gets a fresh sequence id and is stored in pendingRequests
 * under "uri_seqid". It is completed by a reply carrying the same uri and seqid, by a 20-second
 * timeout task, or by a failed send. WebSocket callbacks and connect, close and subscribe work are
 * handed to the network task queue or executor, and each callback first checks that its socket is
 * still the current one, so events from a replaced socket are dropped. Connection state moves
 * through changeConnectState, failures trigger up to three reconnects, and resume and pause count
 * references to call onOpen and onClose.
 */
package com.lanlatix.frame.network

import android.os.SystemClock
import android.text.TextUtils
import android.util.LruCache
import error.AppError
import app.settings.DebugConfig
import app.settings.ResponseCallback
import app.network.call.Result2CallAdapterFactory
import app.network.call.SocketCall.SocketCallFactory
import app.util.ThreadSafeList
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.network.ban.NetAntiBanApi
import com.lanlatix.frame.network.ban.NetAntiBanManager
import com.lanlatix.frame.network.data.ProtocolEncodeType
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.stat.WebSocketEventType
import com.lanlatix.frame.network.util.postNetworkTask
import com.lanlatix.frame.network.util.removeNetworkTask
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.GzipUtil
import com.lanlatix.frame.util.getUriHost
import com.lanlatix.frame.util.StringFormatUtil
import app.net.convert.GsonResponseConverter.GsonConverterFactory as SocketConverterFactory
import converter.ProtocolConverterFactory
import net.zalrorix.SimpleHttpDns
import app.network.host.HostReplaceManager
import app.network.host.HostSelector
import app.network.interceptor.HostErrorInterceptor
import app.network.interceptor.HostReplaceInterceptor
import app.network.interceptor.HttpLoggingInterceptor
import app.network.interceptor.NetworkParamsInterceptor
import app.network.interceptor.ProtocolStatInterceptor
import app.network.interceptor.SecurityExceptionInterceptor
import app.network.interceptor.TrafficStatInterceptor
import app.log2.Logger2
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.conscrypt.Conscrypt
import org.json.JSONObject
import retrofit2.Retrofit
import app.socket.Response
import app.socket.SocketMsgWrapper
import app.socket.SocketReqInfo
import socketfit.SocketFit
import app.stat.WebSocketEvent
import app.net.tls.TlsSocketFactory
import java.io.File
import java.net.SocketAddress
import java.net.URI
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

/**
 * Acts as its own WebSocketListener, so every socket opened in realConnect reports back into the
 * onOpen, onMessage, onClosing, onClosed and onFailure overrides below.
 */
class NetworkService(override val config: NetworkConfig) : WebSocketListener(), NetworkClient, ErrorReporter, SocketLifecycle {

    /**
     * One instance, created on first use, is shared by hostManager and by the DNS resolver of the
     * socket and protocol clients.
     */
    private val antiBanManager: NetAntiBanManager by lazy {
        NetAntiBanManager(config)
    }

    /**
     * Consulted by realConnect for the socket host, by resolveUrl for URL rewriting and by
     * HostErrorInterceptor; clear() resets it.
     */
    private val hostManager: HostSelector by lazy {
        HostReplaceManager(config, antiBanManager)
    }

    /**
     * Backs createService; it runs over protocolHttpClient, so every interceptor configured there
     * applies, and the base URL is read once, on first access.
     */
    private val protocolRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(protocolHttpClient)
            .baseUrl(config.getBaseUrl())
            .addConverterFactory(ProtocolConverterFactory.create(config.gson))
            .addCallAdapterFactory(Result2CallAdapterFactory.create())
            .build()
    }

    /**
     * Backs createApi and uses its own client from buildReportClient, built the first time this
     * property is read.
     */
    private val reportRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(buildReportClient())
            .baseUrl(config.deviceId)
            .addConverterFactory(ProtocolConverterFactory.create(config.gson))
            .addCallAdapterFactory(Result2CallAdapterFactory.create())
            .build()
    }

    /**
     * Backs getService; the call factory is given this service, so its calls are carried over the
     * WebSocket path rather than HTTP.
     */
    private val socketFit: SocketFit by lazy {
        SocketFit.Builder()
            .callFactory(SocketCallFactory.create(this))
            .converterFactory(SocketConverterFactory.create(config.gson))
            .build()
    }

    /**
     * The socket currently in use; every listener callback compares its argument against this and
     * ignores events from any other socket. It is replaced in realConnect and cleared on close and
     * failure.
     */
    var webSocket: WebSocket? = null
    /**
     * Cleared together with webSocket in onClosed and onFailure.
     */
    var socketAddress: SocketAddress? = null
    /**
     * Counts reconnect attempts since the last successful open; reconnect stops at 3, and connect
     * and onOpen reset it to 0.
     */
    var reconnectCount = 0
    /**
     * Volatile because sendMessage reads it on executor threads while posted network tasks write
     * it.
     */
    @Volatile
    var connectState: ISocket.ConnectState = ISocket.ConnectState.DISCONNECT
    var connectStateListeners = ThreadSafeList<StateListener>()
    val globalListeners = ThreadSafeList<MessageListener>()
    /**
     * Notify listeners grouped by message uri; registerNotify and unregisterNotify change these
     * lists only from posted network tasks.
     */
    val topicListeners = ConcurrentHashMap<String, ThreadSafeList<ProtocolNotify<Any>>>()
    /**
     * In-flight socket requests keyed by buildReqId. The reply path and the timeout path both
     * remove the entry and act only on a non-null result, so at most one of them completes a given
     * request.
     */
    val pendingRequests = ConcurrentHashMap<String, SocketReqInfo>()
    /**
     * Starts at the current time in milliseconds and nextSeqId increments before returning, so the
     * first id is start + 1 and is never 0, the value dispatchMessage rejects.
     */
    val seqId = AtomicLong(System.currentTimeMillis())
    /**
     * Remembers the last 200 notify ids so a repeated notify is dispatched once; an id evicted by
     * 200 newer ones would be dispatched again if it reappeared.
     */
    val recentReqIds = LruCache<String, String>(200)
    /**
     * Sent in the x-protocol-encode header and compared with the low 4 bits of each binary frame's
     * first byte to decide whether the payload is gunzipped.
     */
    private val protocolEncodeType: Byte = ProtocolEncodeType.ENCODE_BY_GZIP.type
    /**
     * Counts resume calls not yet matched by pause; onOpen fires on the 0→1 step and onClose on
     * the 1→0 step.
     */
    val referenceCount = AtomicInteger(0)

    /**
     * A 20-second ping keeps the long-lived socket alive, and read and write timeouts of 0 disable
     * those timeouts so an idle connection is not dropped.
     */
    private val socketHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .tlsAndProtocolUpgrade()
            .retryOnConnectionFailure(true)
            .dns(SimpleHttpDns(antiBanManager))
            .build()
    }

    /**
     * Shared by protocolRetrofit and request(), so both go through the same cache, DNS and
     * interceptor chain.
     */
    val protocolHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .tlsAndProtocolUpgrade()
            .dns(SimpleHttpDns(antiBanManager))
            .apply {
                // A response cache is added only when the path in config.userAgent exists and
                // config.serverTime, passed as the cache's maximum size in bytes, is positive.
                if (FileUtils.isFileExistsByPath(config.userAgent) && config.serverTime > 0) {
                    cache(Cache(File(config.userAgent), config.serverTime))
                }
                // Application interceptors run in the order added, so the built-in ones see each
                // call before any from config; network interceptors from config run once per
                // network attempt.
                addInterceptor(HostErrorInterceptor(hostManager))
                addInterceptor(NetworkParamsInterceptor())
                addInterceptor(ProtocolStatInterceptor())
                // The logging interceptor is present only in debug builds.
                if (DebugConfig.isDebug()) {
                    addInterceptor(HttpLoggingInterceptor())
                }
                addInterceptor(SecurityExceptionInterceptor())
                config.interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
                config.networkInterceptors.forEach { interceptor ->
                    addNetworkInterceptor(interceptor)
                }
            }
            .build()
    }

    /**
     * Returned by the client property; 10-second connect timeout with no read or write limit, and
     * request hosts go through HostReplaceInterceptor, which is given this service.
     */
    private val imageHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .tlsAndProtocolUpgrade()
            .apply {
                addInterceptor(HostReplaceInterceptor(this@NetworkService))
                addInterceptor(TrafficStatInterceptor())
                addInterceptor(SecurityExceptionInterceptor())
            }
            .build()
    }

    private val webHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .tlsAndProtocolUpgrade()
            .apply {
                addInterceptor(HostReplaceInterceptor(this@NetworkService))
                addInterceptor(TrafficStatInterceptor())
                addInterceptor(SecurityExceptionInterceptor())
            }
            .build()
    }

    /**
     * Returned by downloadClient; same settings as the image client, without read or write limits
     * for long transfers.
     */
    private val fileHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .tlsAndProtocolUpgrade()
            .apply {
                addInterceptor(HostReplaceInterceptor(this@NetworkService))
                addInterceptor(TrafficStatInterceptor())
                addInterceptor(SecurityExceptionInterceptor())
            }
            .build()
    }

    /**
     * Returned by uploadClient; unlike the other general clients it bounds reads and writes at 60
     * seconds and has no traffic statistics interceptor.
     */
    private val statHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .tlsAndProtocolUpgrade()
            .apply {
                addInterceptor(HostReplaceInterceptor(this@NetworkService))
                addInterceptor(SecurityExceptionInterceptor())
            }
            .build()
    }

    /**
     * Both sending and receiving build the key this way, so a reply matches its request; uri "a.b"
     * with seqId 1700000000001 gives "a.b_1700000000001".
     */
    private fun buildReqId(seqId: Long, uri: String): String {
        return uri + "_" + seqId
    }

    /**
     * Validates one decoded message, applies the region filter, then either completes a pending
     * request or dispatches it as a notify. A null object is reported with code 1004, an empty uri
     * with 1006 and a seqid of 0 with 1005.
     */
    private fun dispatchMessage(jsonObj: JSONObject?) {
        if (jsonObj == null) {
            Logger2.error("tag_socket_msg", "onMessage, text json object is null")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004)
            return
        }
        val uri = jsonObj.optString("uri")
        if (uri.isNullOrEmpty()) {
            Logger2.error("tag_socket_msg", "onMessage, uri is empty, text:$jsonObj")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1006)
            return
        }
        // optLong yields 0 when seqid is missing or not numeric, so such messages fall into the
        // 1005 branch.
        val seqId = jsonObj.optLong("seqid")
        if (seqId == 0L) {
            Logger2.error("tag_socket_msg", "onMessage, seqId is 0, text:$jsonObj")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1005, uri)
            return
        }
        // Messages tagged with a region are only accepted for the user's own region
        val region = jsonObj.optString("region")
        if (!region.isNullOrEmpty()) {
            // The region is compared with config.appVersion; when that is empty, every
            // region-tagged message is dropped.
            val userRegion = config.appVersion
            if (userRegion.isEmpty()) {
                Logger2.info("tag_socket_msg", "onMessage, text:$jsonObj, user region is null, can not receive msg(region)")
                return
            }
            if (region != userRegion) {
                Logger2.info("tag_socket_msg", "onMessage, text:$jsonObj, msg's region != user's region")
                return
            }
        }
        // When data is a JSON object its text is passed on; otherwise optString gives its string
        // form, or an empty string when the key is absent.
        val data = jsonObj.optJSONObject("data")?.toString()?.takeIf {
            it.length > 0
        } ?: jsonObj.optString("data")
        val reqId = buildReqId(seqId, uri)
        // Removing the entry here means a timeout task that fires later finds nothing and does not
        // call the callback again.
        val callbackReq = pendingRequests.remove(reqId)
        if (callbackReq == null) {
            // No pending request: treat as a notify, ignoring ids already seen
            val isNew = recentReqIds.get(reqId) == null
            // The id is stored even for a duplicate, which moves it to the recent end of the LRU.
            recentReqIds.put(reqId, reqId)
            if (isNew) {
                dispatchNotify(uri, data, jsonObj.toString())
            } else {
                Logger2.info("tag_socket_msg", "onMessage, reqId duplicate, reqId:$reqId")
            }
        } else {
            // Cancels the scheduled 20-second timeout, hands the data to the callback with code
            // 200, and reports the round trip as elapsed realtime since reqTime.
            callbackReq.timeoutTask?.let {
                removeNetworkTask(it)
            }
            callbackReq.callback.onMsg(callbackReq, 200, data)
            reportRtt(uri, SystemClock.elapsedRealtime() - callbackReq.reqTime)
        }
    }

    private fun realConnect(isReconnect: Boolean) {
        if (!config.isDebug) {
            return
        }
        // The reason tells listeners whether this attempt came from reconnect or from an explicit
        // connect.
        changeConnectState(ISocket.ConnectState.CONNECTING, if (isReconnect) ISocket.ConnectStateReason.ERROR_RECONNECT else ISocket.ConnectStateReason.INITIATIVE)
        val socketUrl = config.countryCode
        val urlHost = socketUrl.getUriHost()
        val host = hostManager.getHost()
        // If the URL's host is A and the selector returns B, the first occurrence of A in the URL
        // string is replaced with B; otherwise the URL is used unchanged.
        val url = if (urlHost != host) socketUrl.replaceFirst(urlHost, host) else socketUrl
        val req = Request.Builder()
            .url(url)
            .header("token", config.token)
            .header("x-protocol-encode", protocolEncodeType.toString())
            .build()
        // The previous socket is cancelled before the new one is assigned, and because webSocket
        // is replaced at once, late callbacks from the old socket fail the socket-match checks.
        this.webSocket?.cancel()
        val socket = socketHttpClient.newWebSocket(req, this)
        this.webSocket = socket
        Logger2.info("tag_socket_connect", "realConnect, url:$url, socket:$socket")
    }

    /**
     * Allows three attempts between successful opens: after the third failed attempt the counter
     * is 3 and the next call returns without connecting.
     */
    private fun reconnect() {
        Logger2.info("tag_socket_connect", "reconnect, reconnectCount:$reconnectCount")
        if (reconnectCount >= 3) {
            return
        }
        reconnectCount++
        realConnect(true)
        reportConnect(ISocket.ConnectStateReason.ERROR_RECONNECT)
    }

    /**
     * Builds one CONNECT statistics event; the optional fields stay null when not given.
     */
    private fun reportConnectStat(result: NetSocketStatEvent.ConnectResult, code: Int? = null, reason: String? = null, error: String? = null) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.CONNECT)
        event.connectResult.value = result
        event.error.value = error
        event.code.value = code
        event.reason.value = reason
        event.reportAsync()
    }

    /**
     * Serializes the wrapper and sends it through sendMessage; if serialization returns null or
     * empty, the callback gets the error JSON for 1001 and nothing is sent.
     */
    override fun sendWrapped(msgWrapper: SocketMsgWrapper<*>, callback: ResponseCallback<String>) {
        val msgWrapperJson = toJson(msgWrapper)
        if (!msgWrapperJson.isNullOrEmpty()) {
            sendMessage(msgWrapperJson, callback)
            return
        }
        callback.accept(getErrorMessage(1001))
        reportMsgStat(NetSocketStatEvent.Type.SEND, 1001)
    }

    /**
     * Unlike the other clients, this one skips tlsAndProtocolUpgrade and the custom DNS, so TLS,
     * protocols and name lookup keep OkHttp's defaults.
     */
    private fun buildReportClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            addInterceptor(HostReplaceInterceptor(this@NetworkService))
            if (DebugConfig.isDebug()) {
                addInterceptor(HttpLoggingInterceptor())
            }
            addInterceptor(SecurityExceptionInterceptor())
            config.interceptors.forEach {
                addInterceptor(it)
            }
            config.networkInterceptors.forEach {
                addNetworkInterceptor(it)
            }
        }.build()
    }

    /**
     * Builds one MSG statistics event; uri and seqId are null when the failure happened before
     * they were known.
     */
    private fun reportMsgStat(type: NetSocketStatEvent.Type, code: Int, uri: String? = null, seqId: Long? = null) {
        val event = NetSocketStatEvent(NetSocketStatEvent.Action.MSG)
        event.type.value = type
        event.code.value = code
        event.uri.value = uri
        event.seqId.value = seqId
        event.reportAsync()
    }

    /**
     * The work is posted as a network task instead of running inside the listener callback.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        postNetworkTask(Runnable {
            if (this.webSocket != webSocket) {
                Logger2.error("tag_socket_connect", "onClosed, socket not match, socket:${this.webSocket}, webSocket:$webSocket")
                return@Runnable
            }
            // State changes before the references are cleared, so listeners are notified while
            // webSocket still points at the closing socket.
            changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.CLOSE)
            this.webSocket = null
            socketAddress = null
            val state = connectState
            Logger2.info("tag_socket_connect", "onClosed, webSocket:$webSocket, connectState:$state")
            reportConnectStat(NetSocketStatEvent.ConnectResult.CLOSED, code, reason)
        })
    }

    /**
     * Moving to DISCONNECTING makes sendMessage reject new requests with callback code 1003 and
     * statistic 1010 while the close completes.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        postNetworkTask(Runnable {
            if (this.webSocket != webSocket) {
                Logger2.error("tag_socket_connect", "onClosing, socket not match, socket:${this.webSocket}, webSocket:$webSocket")
                return@Runnable
            }
            changeConnectState(ISocket.ConnectState.DISCONNECTING, ISocket.ConnectStateReason.CLOSING)
            Logger2.info("tag_socket_connect", "onClosing, connectState:$connectState")
            reportConnectStat(NetSocketStatEvent.ConnectResult.CLOSING, code, reason)
        })
    }

    private fun reportConnect(reason: ISocket.ConnectStateReason) {
        config.setLogger(WebSocketEvent(type = WebSocketEventType.CONNECT.type, value = reason.reason))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
        super.onFailure(webSocket, t, response)
        postNetworkTask(Runnable {
            if (this.webSocket != webSocket) {
                Logger2.error("tag_socket_connect", "onFailure, socket not match, socket:${this.webSocket}, webSocket:$webSocket")
                return@Runnable
            }
            // A connect-failed event is reported only when the failure came before the socket
            // reached CONNECTED; a socket-error event is reported in every case below.
            if (connectState != ISocket.ConnectState.CONNECTED) {
                val code = response?.code ?: 0
                reportConnectFailed(code, t.message ?: "")
            }
            close(ISocket.CloseCode.NORMAL)
            changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.ERROR_RECONNECT)
            this.webSocket = null
            socketAddress = null
            Logger2.error("tag_socket_connect", "onFailure, webSocket:$webSocket, throwable:$t, response:$response")
            reportConnectStat(NetSocketStatEvent.ConnectResult.FAILURE, error = t.message)
            val code = response?.code ?: 0
            reportSocketError(code, t.message ?: "")
            // Reconnect runs in the same task, after state and references have been reset.
            reconnect()
        })
    }

    private fun reportConnectFailed(code: Int, msg: String) {
        config.setLogger(WebSocketEvent(type = WebSocketEventType.CONNECT_FAILED.type, value = code, errorDetail = msg))
    }

    /**
     * Text frames run on the network executor; a frame that does not parse as JSON reaches
     * dispatchMessage as null and is reported with 1004.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Dispatcher.getNetworkExecutor().execute {
            if (this.webSocket != webSocket) {
                Logger2.info("tag_socket_msg", "onMessage, socket changed, currSocket:${this.webSocket}, msgSocket:$webSocket")
                return@execute
            }
            if (DebugConfig.isDebug()) {
                "onMessage, text:$text"
            }
            dispatchMessage(StringFormatUtil.parseJsonObjectOrNull(text))
        }
    }

    private fun reportSocketError(code: Int, msg: String) {
        config.setLogger(WebSocketEvent(type = WebSocketEventType.SOCKET_ERROR.type, value = code, errorDetail = msg))
    }

    /**
     * Binary frames carry a one-byte header followed by the payload; the decoded text is either a
     * single message or a CTL_MERGE batch.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        Dispatcher.getNetworkExecutor().execute {
            if (this.webSocket != webSocket) {
                Logger2.info("tag_socket_msg", "onMessage, socket changed, currSocket:${this.webSocket}, msgSocket:$webSocket")
                return@execute
            }
            val startTime = SystemClock.elapsedRealtime()
            var encode: Byte = 0
            var jsonMsg: String? = null
            try {
                // The low 4 bits of the first byte carry the encoding of the payload that follows
                encode = (bytes[0].toInt() and 0xf).toByte()
                // The header byte is dropped; for a first byte of 0x31 the masked encode is 1, and
                // the rest is gunzipped only if 1 equals protocolEncodeType, otherwise decoded as
                // UTF-8.
                val wholeBytes = bytes.substring(1)
                jsonMsg = if (encode == protocolEncodeType) GzipUtil.unGzip(wholeBytes) else wholeBytes.utf8()
            } catch (e: Exception) {
                Logger2.error("tag_socket_msg", "onMessage, bytes:$bytes, e:$e")
                return@execute
            }
            if (DebugConfig.isDebug()) {
                "onMessage, encode:$encode, text:$jsonMsg"
            }
            // A null result from unGzip is reported with 1004, the same code as unparseable JSON.
            if (jsonMsg == null) {
                Logger2.error("tag_socket_msg", "onMessage, encode:$encode, text is null")
                reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004)
                return@execute
            }
            val textJsonObj = StringFormatUtil.parseJsonObjectOrNull(jsonMsg)
            if (textJsonObj == null) {
                Logger2.error("tag_socket_msg", "onMessage, text json object is null, text:$jsonMsg")
                reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004)
                return@execute
            }
            val uri = textJsonObj.optString("uri")
            if (uri.isNullOrEmpty()) {
                Logger2.error("tag_socket_msg", "onMessage, uri is empty, text:$jsonMsg")
                reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1006)
                return@execute
            }
            // A merged message carries several messages as strings in its data array
            if (uri == "CTL_MERGE") {
                val array = textJsonObj.optJSONArray("data")
                if (array != null) {
                    val count = array.length()
                    // Entries are parsed and dispatched one by one in array order; an entry that
                    // is not JSON reaches dispatchMessage as null and is reported with 1004, and a
                    // missing data array dispatches nothing.
                    for (index in 0 until count) {
                        val data = array.optString(index)
                        dispatchMessage(StringFormatUtil.parseJsonObjectOrNull(data))
                    }
                }
            } else {
                dispatchMessage(textJsonObj)
            }
            if (DebugConfig.isDebug()) {
                val time = SystemClock.elapsedRealtime() - startTime
                "onMessage, text:$jsonMsg, time:$time"
            }
        }
    }

    /**
     * The round-trip time in milliseconds is narrowed to Int for the event.
     */
    private fun reportRtt(uri: String, rtt: Long) {
        config.setLogger(WebSocketEvent(type = WebSocketEventType.RTT.type, value = rtt.toInt(), timeoutUri = uri))
    }

    /**
     * Marks the socket CONNECTED and resets reconnectCount, so a later failure gets three fresh
     * reconnect attempts.
     */
    override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
        super.onOpen(webSocket, response)
        postNetworkTask(Runnable {
            if (this.webSocket != webSocket) {
                Logger2.error("tag_socket_connect", "onOpen, socket not match, socket:${this.webSocket}, webSocket:$webSocket")
                return@Runnable
            }
            changeConnectState(ISocket.ConnectState.CONNECTED, ISocket.ConnectStateReason.INITIATIVE)
            Logger2.info("tag_socket_connect", "onOpen, connectState:$connectState")
            reportConnectStat(NetSocketStatEvent.ConnectResult.CONNECTED)
            reconnectCount = 0
        })
    }

    /**
     * Logged by the timeout task in sendMessage with the uri that got no reply.
     */
    private fun reportUriTimeout(uri: String) {
        config.setLogger(WebSocketEvent(type = WebSocketEventType.URI_TIMEOUT.type, timeoutUri = uri))
    }

    override val host: String
        get() = config.getBaseUrl()

    /**
     * Replaces the host of a URL with the one hostManager chooses. An empty input, an unchanged
     * host or any exception, including a URL without a host, returns the input untouched. Only the
     * first textual occurrence of the old host is replaced.
     */
    override fun resolveUrl(oldUrl: String): String {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl
        }
        var result = oldUrl
        try {
            val host = URI(oldUrl).host
            val replaceHost = hostManager.getReplaceHost(host!!)
            if (host == replaceHost) {
                return oldUrl
            }
            result = oldUrl.replaceFirst(host, replaceHost)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Posted to the network task queue; it does nothing when a socket is already connected or a
     * connect is in progress, and otherwise resets the reconnect budget before connecting.
     */
    override fun connect() {
        postNetworkTask(Runnable {
            if (webSocket != null && connectState == ISocket.ConnectState.CONNECTED) {
                Logger2.info("tag_socket_connect", "connect, connected")
                return@Runnable
            }
            if (connectState == ISocket.ConnectState.CONNECTING) {
                Logger2.info("tag_socket_connect", "connect, connecting")
                return@Runnable
            }
            reconnectCount = 0
            realConnect(false)
            reportConnect(ISocket.ConnectStateReason.INITIATIVE)
        })
    }

    /**
     * Inserts a Conscrypt provider at the top of the process-wide security provider list, builds a
     * TLS context with Conscrypt's default trust manager, and limits connections to modern TLS or
     * cleartext over HTTP/2 or HTTP/1.1. If any step throws, the builder keeps OkHttp's defaults
     * and only an error is logged.
     */
    private fun OkHttpClient.Builder.tlsAndProtocolUpgrade(): OkHttpClient.Builder {
        try {
            val provider = Conscrypt.newProvider()
            Security.insertProviderAt(provider, 1)
            val tm = Conscrypt.getDefaultX509TrustManager()
            val sc = SSLContext.getInstance("TLS", provider)
            sc.init(null, arrayOf<TrustManager>(tm!!), null)
            val socketFactory = sc.socketFactory
            sslSocketFactory(TlsSocketFactory(socketFactory), tm)
            connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        } catch (e: Exception) {
            Logger2.error("tag_http_init", "tlsAndProtocolUpgrade, e:$e")
        }
        return this
    }

    override fun clear() {
        hostManager.clear()
    }

    override fun getErrorByServerCode(businessCode: Int, errMsg: String, extMap: Any?, type: Int): AppError {
        return config.getErrorByServerCode(businessCode, errMsg, extMap, type)
    }

    override val client: OkHttpClient
        get() = imageHttpClient

    override fun addMessageListener(listener: MessageListener) {
        globalListeners.add(listener)
    }

    override fun reportSuccess() {
        Logger2.info("tag_network", "upload success")
    }

    override fun reportError() {
        Logger2.error("tag_network", "upload error")
    }

    override fun reportError(code: Int, msg: String?, extMap: Any?) {
        config.reportError(code, msg, extMap)
    }

    /**
     * Decrements the count and calls onClose when it reaches 0; for example, two resume calls
     * followed by two pause calls give one onOpen and one onClose.
     */
    override fun pause() {
        if (referenceCount.decrementAndGet() == 0) {
            onClose()
        }
    }

    override val downloadClient: OkHttpClient
        get() = fileHttpClient

    /**
     * Posted like connect; when already DISCONNECT it does nothing, otherwise it starts the close
     * handshake, and state then changes through onClosing and onClosed.
     */
    override fun close(code: ISocket.CloseCode) {
        postNetworkTask(Runnable {
            if (DebugConfig.isDebug()) {
                "disConnect, connectState:$connectState"
            }
            if (connectState == ISocket.ConnectState.DISCONNECT) {
                return@Runnable
            }
            webSocket?.close(code.code, "bye")
        })
    }

    override fun removeStateListener(listener: StateListener) {
        connectStateListeners.remove(listener)
    }

    override fun removeMessageListener(listener: MessageListener) {
        globalListeners.remove(listener)
    }

    /**
     * HTTP service interfaces are built on protocolRetrofit, report interfaces on reportRetrofit
     * through createApi, and socket interfaces on socketFit through getService.
     */
    override fun <T> createService(clazz: Class<T>): T {
        return protocolRetrofit.create(clazz)
    }

    override fun onOpen() {
        DebugConfig.isDebug()
        config.onOpen()
    }

    override fun start() {
        antiBanManager.scheduleRefresh()
    }

    override fun <T> createApi(clazz: Class<T>): T {
        return reportRetrofit.create(clazz)
    }

    override fun onClose() {
        DebugConfig.isDebug()
        config.onClose()
    }

    /**
     * Returns early when the state is unchanged, so listeners never see the same state twice in a
     * row and the reason of a repeated call is discarded.
     */
    fun changeConnectState(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
        if (connectState == state) {
            return
        }
        connectState = state
        connectStateListeners.forEachItem(NetworkServiceChangeConnectStateClosure(state, reason))
    }

    /**
     * Subscribes a notify listener by its uri from a posted task; the list for a uri is created on
     * first use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> registerNotify(notify: ProtocolNotify<T>) {
        postNetworkTask(Runnable {
            val uri = notify.uri
            if (uri.isEmpty()) {
                Logger2.error("tag_socket_notify", "subscribeNotify, notify uri is empty")
                return@Runnable
            }
            var notifies = topicListeners[uri]
            if (notifies == null) {
                notifies = ThreadSafeList()
                topicListeners[uri] = notifies
            }
            // A listener registered again (e.g. on each room enter) is kept once.
            if (!notifies.contains(notify as ProtocolNotify<Any>)) notifies.add(notify)
        })
    }

    override fun <T> getService(clazz: Class<T>): T {
        return socketFit.create(clazz)
    }

    /**
     * getAndIncrement returns the old count, so onOpen runs only on the step from 0 to 1.
     */
    override fun resume() {
        if (referenceCount.getAndIncrement() == 0) {
            onOpen()
        }
    }

    /**
     * Drops notifies with an empty uri, message or data; global listeners receive each notify
     * before the listeners registered for its uri.
     */
    private fun dispatchNotify(uri: String, dataJson: String?, strMsg: String?) {
        if (DebugConfig.isDebug()) {
            "dispatchNotify, uri:$uri, data:$dataJson"
        }
        if (uri.isEmpty()) {
            Logger2.error("tag_socket_notify", "dispatchNotify, uri is empty, data:$dataJson")
            return
        }
        if (strMsg.isNullOrEmpty()) {
            Logger2.error("tag_socket_notify", "dispatchNotify, msg is empty, data:$dataJson")
            return
        }
        if (dataJson.isNullOrEmpty()) {
            Logger2.error("tag_socket_notify", "dispatchNotify, data is empty, data:$dataJson")
            return
        }
        globalListeners.forEachItem(NetworkServiceDispatchNotifyClosure(uri, dataJson, strMsg))
        topicListeners[uri]?.forEachItem(NetworkServiceDispatchNotifyClosure2(dataJson, this, uri))
    }

    override val uploadClient: OkHttpClient
        get() = statHttpClient

    /**
     * Serializes a Response carrying only the given code, the error format every callback here
     * receives; an empty string is returned if serialization yields null.
     */
    fun getErrorMessage(code: Int): String {
        val resp = Response<Any>()
        resp.code = code
        return toJson(resp) ?: ""
    }

    /**
     * Expects a wrapper with a "msg" object holding "uri" and a "data" object, plus an optional
     * "info". Malformed input fails with 1001; a missing socket or DISCONNECT state fails with
     * 1003 and triggers connect; DISCONNECTING fails without reconnecting.
     */
    override fun sendMessage(msgWrapperJson: String, callback: ResponseCallback<String>) {
        Dispatcher.getNetworkExecutor().execute {
            val msgWrapperObj = StringFormatUtil.parseJsonObjectOrNull(msgWrapperJson)
            if (msgWrapperObj == null) {
                callback.accept(getErrorMessage(1001))
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1001)
                return@execute
            }
            val msgObj = msgWrapperObj.optJSONObject("msg")
            if (msgObj == null) {
                callback.accept(getErrorMessage(1001))
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1001)
                return@execute
            }
            val uri = msgObj.optString("uri")
            if (uri.isNullOrEmpty()) {
                callback.accept(getErrorMessage(1001))
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, uri)
                return@execute
            }
            val reqCallback = RequestCallback(callback, this)
            // Stays 0 until a send is actually attempted, so requests rejected earlier carry seqId
            // 0.
            var seqId = 0L
            val req = SocketReqInfo(seqId, uri, SystemClock.elapsedRealtime(), reqCallback)
            if (webSocket == null) {
                reqCallback.onMsg(req, 1003)
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1003, uri)
                connect()
                return@execute
            }
            if (connectState == ISocket.ConnectState.DISCONNECTING) {
                DebugConfig.isDebug()
                reqCallback.onMsg(req, 1003)
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1010, uri)
                return@execute
            }
            if (connectState == ISocket.ConnectState.DISCONNECT) {
                DebugConfig.isDebug()
                reqCallback.onMsg(req, 1003)
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1003, uri)
                connect()
                return@execute
            }
            val msgDataJson = msgObj.optJSONObject("data")
            if (msgDataJson == null) {
                reqCallback.onMsg(req, 1001)
                reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, uri, seqId)
                return@execute
            }
            // The same id is written into msg and into msg.data; with id 42 and uri "a.b" the
            // request is stored under "a.b_42", the key a reply with that uri and seqid resolves.
            seqId = nextSeqId()
            val reqId = buildReqId(seqId, uri)
            pendingRequests[reqId] = req
            msgDataJson.put("seqid", seqId)
            msgObj.put("data", msgDataJson)
            msgObj.put("seqid", seqId)
            val sendMsg = msgObj.toString()
            if (DebugConfig.isDebug()) {
                "send, msg:$sendMsg"
            }
            // send() returning false means the frame was not queued; the pending entry is removed
            // and the request fails with 1002.
            if (webSocket?.send(sendMsg) == true) {
                val info = msgWrapperObj.optJSONObject("info")
                // The request is marked core only when info.core_req is exactly the string "1".
                req.isCoreReq = info?.optString("core_req") == "1"
                // Fail the request if no response arrives in time
                val timeoutTask = Runnable {
                    val timeoutReq = pendingRequests.remove(reqId)
                    if (timeoutReq != null) {
                        timeoutReq.callback?.onMsg(timeoutReq, 1000)
                    }
                    reportMsgStat(NetSocketStatEvent.Type.SEND, 1000, uri, seqId)
                    reportUriTimeout(uri)
                }
                req.timeoutTask = timeoutTask
                // The timeout task is stored on the request before posting, so a reply arriving
                // within 20000 ms can cancel it in dispatchMessage.
                postNetworkTask(timeoutTask, 20000L)
                return@execute
            }
            pendingRequests.remove(reqId)
            reqCallback.onMsg(req, 1002)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1002, uri, seqId)
        }
    }

    /**
     * Posts data as a JSON body with the given headers and blocks on the executor thread. A
     * successful response passes its body text; a null body gives error 1009; a non-2xx status
     * passes the HTTP status code as the error code; any throwable gives 1008.
     */
    override fun request(url: String, headers: Map<String, String>, data: String, callback: ResponseCallback<String>) {
        Dispatcher.getNetworkExecutor().execute {
            try {
                val body = data.toRequestBody("application/json; charset=utf-8".toMediaType())
                val builder = Request.Builder().url(url).post(body)
                for ((key, value) in headers) {
                    builder.addHeader(key, value)
                }
                val resp = protocolHttpClient.newCall(builder.build()).execute()
                if (resp.isSuccessful) {
                    val rspBody = resp.body
                    if (rspBody == null) {
                        callback.accept(getErrorMessage(1009))
                    } else {
                        callback.accept(rspBody.string())
                    }
                } else {
                    resp.close()
                    callback.accept(getErrorMessage(resp.code))
                }
            } catch (e: Throwable) {
                callback.accept(getErrorMessage(1008))
            }
        }
    }

    /**
     * Removes the listener from its uri's list in a posted task; an empty list stays in the map.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> unregisterNotify(notify: ProtocolNotify<T>) {
        postNetworkTask(Runnable {
            val uri = notify.uri
            if (uri.isEmpty()) {
                Logger2.error("tag_socket_notify", "unSubscribeNotify, notify uri is empty")
                return@Runnable
            }
            topicListeners[uri]?.remove(notify as ProtocolNotify<Any>)
        })
    }

    private fun nextSeqId(): Long {
        return seqId.incrementAndGet()
    }

    override fun addStateListener(listener: StateListener) {
        connectStateListeners.add(listener)
    }

    companion object {
        /**
         * Holds the instance from the most recent create; reading it before any create call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var innerService: ErrorReporter

        /**
         * Synchronized so concurrent create calls do not interleave; each call builds a new
         * service and replaces innerService.
         */
        @Synchronized
        fun create(config: NetworkConfig): NetworkClient {
            val service = NetworkService(config)
            innerService = service
            return service
        }
    }
}
