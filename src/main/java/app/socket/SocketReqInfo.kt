package app.socket

/**
 * @param uri 请求uri
 * @param reqTime 请求时间
 * @param callback 结果回调
 * @param isCoreReq 是否是核心请求
 */
data class SocketReqInfo(
    val seqId: Long,
    val uri: String,
    val reqTime: Long,
    val callback: SocketMsgListener,
    var isCoreReq: Boolean = false
) {
    /**
     * Set after construction, so it is not part of equals, hashCode or copy.
     */
    var timeoutTask: Runnable? = null

}
