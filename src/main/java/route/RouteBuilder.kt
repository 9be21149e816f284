package route

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.router.RouterManager
import interceptor.Interceptor
import java.io.Serializable

/**
 * One route request: the target path, the extras and flags handed to the target, and the fragment
 * manager a dialog target is shown on. start() runs the target's interceptors, then navigates.
 */
class RouteBuilder(var context: Context, val path: String, val fragmentManager: FragmentManager? = null) {

    /**
     * Carries the extras and flags; an Activity target is started with a copy of it, a dialog
     * target gets its extras as arguments.
     */
    val intent: Intent = Intent()

    fun withIntent(source: Intent?): RouteBuilder = apply {
        source?.extras?.let { intent.putExtras(it) }
    }

    fun extra(key: String, value: Any?): RouteBuilder = apply { intent.putExtras(bundleOf(key to value)) }

    fun withString(key: String, value: String?): RouteBuilder = apply { intent.putExtra(key, value) }

    fun withInt(key: String, value: Int): RouteBuilder = apply { intent.putExtra(key, value) }

    fun withLong(key: String, value: Long): RouteBuilder = apply { intent.putExtra(key, value) }

    fun withBoolean(key: String, value: Boolean): RouteBuilder = apply { intent.putExtra(key, value) }

    fun withParcelable(key: String, value: Parcelable?): RouteBuilder = apply { intent.putExtra(key, value) }

    fun withSerializable(key: String, value: Serializable?): RouteBuilder = apply { intent.putExtra(key, value) }

    fun flags(flags: Int): RouteBuilder = apply { intent.addFlags(flags) }

    /**
     * An intent for the path's target class carrying these extras and flags, for launching it
     * through an activity result launcher; null when the path is not registered.
     */
    fun buildIntent(): Intent? = RouterManager.getRouteClass(path)?.let { Intent(intent).setClass(context, it) }

    fun start() {
        val interceptors = RouterManager.getInterceptorsByPath(path)?.getInterceptors() ?: emptyArray()
        RouteChain(interceptors, 0, this).proceed(this)
    }

    /**
     * Hands the request to the interceptor at [index]; past the last one the request is
     * dispatched. An interceptor that neither proceeds nor aborts leaves the request pending.
     */
    private class RouteChain(
        private val interceptors: Array<Interceptor>,
        private val index: Int,
        private val request: RouteBuilder
    ) : Interceptor.Chain {

        override fun request(): RouteBuilder = request

        override fun proceed(request: RouteBuilder) {
            if (index < interceptors.size) {
                interceptors[index].intercept(RouteChain(interceptors, index + 1, request))
            } else {
                RouterManager.dispatch(request)
            }
        }

        override fun abort() {
            Log.i("tag_router", "abort, path:${request.path}")
        }
    }
}
