package com.lanlatix.frame.game

/**
 * Reply channel that a handler uses to answer a game request.
 */
interface ResultCallback<T> {
    /**
     * 成功
     *
     * @param data 返回数据
     */
    fun onSuccess(data: T)

    /**
     * 失败
     *
     * @param code 错误码
     */
    fun onFailure(code: Int)
}
