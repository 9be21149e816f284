package com.lanlatix.alrivio.couple.activity

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * 无操作回调处理器，实现 [java.lang.reflect.InvocationHandler] 接口。
 *
 * 该处理器拦截所有接口方法调用并执行空操作。
 * 用作动态代理的调用处理器，作为
 * [com.lanlatix.alrivio.couple.activity.SvgaCallbackProxy] 中
 * [com.opensource.svgaplayer.SVGACallback] 接口的空实现。
 *
 * **单例**（对象声明）。
 *
 * @see SvgaCallbackProxy
 */
object NoOpCallbackHandler : InvocationHandler {

    /**
     * 拦截方法调用并执行空操作。
     *
     * @param proxy 方法被调用的代理实例。
     * @param method 被调用的 [java.lang.reflect.Method] 对象。
     * @param args 传递给方法的参数，如果没有则为 `null`。
     * @return 始终返回 [Unit]，表示无操作。
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) {
        // 空操作
    }
}
