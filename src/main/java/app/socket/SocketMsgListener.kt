package app.socket

/**
 * 消息回调接口
 */
interface SocketMsgListener {

    /**
     * 字符串消息回调
     * @param reqInfo 响应相关信息
     * @param code 响应code码
     * @param msg socket响应消息
     */
    fun onMsg(reqInfo: SocketReqInfo, code: Int, msg: String? = null)
}
