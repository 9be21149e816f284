package com.lanlatix.frame.game

import com.lanlatix.frame.util.TypeUtils
import java.lang.reflect.ParameterizedType

interface GameCallback<T> {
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

    companion object {
        // Reads T from the callback class's own GameCallback interface; a lambda or indirect
        // implementation yields null.
        fun <T> responseClass(data: GameCallback<T>): Class<T>? =
            (((data.javaClass.genericInterfaces.firstOrNull { (it as? ParameterizedType)?.rawType == GameCallback::class.java } as? ParameterizedType)
                ?.actualTypeArguments?.get(0))?.let { TypeUtils.getRawClass(it) } as? Class<T>)
    }
}
