/*
 * Describes one app-side handler for a named game request. requestClass reads the ReqData argument
 * from the class's direct GameMethodHandler interface, letting GameFrame decide how to decode
 * incoming JSON.
 */
package com.lanlatix.frame.game

import com.lanlatix.frame.util.TypeUtils
import java.lang.reflect.ParameterizedType

interface GameMethodHandler<ReqData, ResData> {
    /**
     * 方法名
     */
    val methodName: String

    /**
     * 处理方法
     *
     * @param data 数据
     * @param callback 回调
     */
    fun handle(data: ReqData, callback: ResultCallback<ResData>)

    companion object {
        fun <T, R> requestClass(data: GameMethodHandler<T, R>): Class<T>? =
            (((data.javaClass.genericInterfaces.firstOrNull { (it as? ParameterizedType)?.rawType == GameMethodHandler::class.java } as? ParameterizedType)
                ?.actualTypeArguments?.get(0))?.let { TypeUtils.getRawClass(it) } as? Class<T>)
    }
}
