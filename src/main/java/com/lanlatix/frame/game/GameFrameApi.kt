package com.lanlatix.frame.game

/**
 * 游戏与 App 之间通信
 *
 */
interface GameFrameApi {

    /**
     * 客户端给 Game 发的请求
     *
     * @param methodName 方法名
     * @param data 数据
     * @param callback 异步回调
     */
    fun callGame(methodName: String, data: Any, callback: GameCallback<Any>? = null, onMainThread: Boolean = false)

    /**
     * 注册 App 处理 Game 发的请求的 handler
     *
     * @param method 处理器
     */
    fun <T, R> registerHandler(method: GameMethodHandler<T, R>)

    /**
     * 销毁相关资源
     */
    fun destroy()

    companion object {
        // Each call creates a new GameFrame, and each one takes over the JsbBridge callback.
        fun create(gameAppInfo: GameAppInfo, isGameInit: () -> Boolean): GameFrameApi {
            return GameFrame(gameAppInfo, isGameInit)
        }
    }
}
