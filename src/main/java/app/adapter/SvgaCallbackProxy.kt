/*
 * Satisfies the SVGA callback interface with a do-nothing object. Each override forwards to a
 * java.lang.reflect.Proxy built once per instance. The proxy routes every call to
 * NoOpInvocationHandler, which discards it.
 */
package app.adapter

import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * [SVGACallback] 的类代理实现
 */
internal class SvgaCallbackProxy : SVGACallback {
    // 空实现的InvocationHandler，忽略所有方法调用。
    object NoOpInvocationHandler : InvocationHandler {
        /**
         * The Unit result goes back through the proxy, but every forwarded method here is declared
         * without a return value, so nothing reads it.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
    }


    // 1. 用Proxy.newProxyInstance来构建一个类代理实例。
    // 2. Proxy.newProxyInstance接收了三个参数，第三个参数是刚才的对象表达式NoOpInvocationHandler。
    // 3. Kotlin会将对象表达式NoOpInvocationHandler实例化，传入Proxy.newProxyInstance作为代理逻辑。
    // 4. 需要强制类型转化为SVGACallback。
    private val delegate = Proxy.newProxyInstance(
        // 构造类代理实例时，这个ClassLoader表示类代理实例的运行环境。
        SVGACallback::class.java.classLoader,
        // 用arrayOf将类代理实例要实现的接口传入。
        arrayOf(SVGACallback::class.java),
        // 最后，我们传入自己实现的InvocationHandler。
        NoOpInvocationHandler
    ) as SVGACallback


    /**
     * As an example, onStep(12, 0.5) reaches the handler with boxed args [12, 0.5] and changes
     * nothing.
     */
    override fun b() {
        delegate.b()
    }

    override fun onStep(frame: Int, percentage: Double) {
        delegate.onStep(frame, percentage)
    }

    override fun o() {
        delegate.o()
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onPause() {
        delegate.onPause()
    }

}
