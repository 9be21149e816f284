/*
 * Maps route paths to classes and to helpers loaded by reflection. A path resolves through an
 * in-memory map that is filled lazily from IRouterInit providers found by ServiceLoader. The
 * resolved class name then locates "<name>_IBinder" and "<name>_IInterceptor" classes and decides
 * the Navigator, each cached in a 100-entry LruCache. The scheme and host passed to setConfig are
 * stripped in createRequest and prepended in buildFullPath, so setConfig must run before those
 * calls. dispatch looks up the navigator for a built request and hands the request to it.
 */
package com.lanlatix.frame.router

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.LruCache
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import endpoint.EndpointInfo
import navigator.ActivityNavigator
import navigator.FragmentNavigator
import navigator.Navigator
import route.RouteBuilder
import app.serviceloader.ServiceLoader

object RouterManager {


    /**
     * Grows by merging whole provider maps and is never cleared. A later provider overwrites an
     * earlier entry for the same path.
     */
    private val routeClasses: MutableMap<String, Class<*>> = HashMap()
    /**
     * Navigators are keyed by path, while binders and interceptors are keyed by class name. An
     * evicted entry is recreated by reflection on the next lookup.
     */
    private val navigators: LruCache<String, Navigator> = LruCache(100)
    private val binders: LruCache<String, RouterBinder> = LruCache(100)
    private val interceptors: LruCache<String, InterceptorProvider> = LruCache(100)
    private const val TAG = "tag_router"
    /**
     * Stays null until setConfig is called. While it is null, or its scheme or host is empty,
     * paths pass through unchanged.
     */
    private var config: EndpointInfo? = null

    /**
     * 将页面实例交给对应的 RouterBinder 处理。
     * 页面没有对应的 RouterBinder 时不做任何处理。
     */
    fun dispatchToBinder(target: Any) {
        // Uses the runtime class name, so a subclass instance looks for its own _IBinder class
        // rather than its parent's.
        val binder = getBinderByClassName(target::class.java.name)
        binder?.bind(target)
    }

    /**
     * 构建路由请求对象，可继续在链上添加参数后调用 start()。
     * 若已配置 scheme 与 host，会去掉 path 上的 "scheme://host" 前缀。
     */
    fun createRequest(ctx: Context, path: String, manager: FragmentManager? = null): RouteBuilder {
        var routePath = path
        val endpointInfo = config
        val scheme = endpointInfo?.scheme
        val host = endpointInfo?.host
        if (!scheme.isNullOrEmpty() && !host.isNullOrEmpty()) {
            val prefix = "$scheme://$host"
            routePath = path.removePrefix(prefix)
        }
        return RouteBuilder(ctx, routePath, manager)
    }

    /**
     * 通过无参构造函数反射创建类实例。
     * 创建失败时记录日志并返回 null。
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createInstance(clazz: Class<*>): T? {
        return try {
            // Needs an accessible no-arg constructor. The cast to an erased T does not check
            // anything here, so a type mismatch surfaces at the caller.
            clazz.newInstance() as T?
        } catch (e: Exception) {
            Log.e(TAG, "createInstance, e:$e")
            null
        }
    }

    /**
     * 根据路径解析目标 Class，再按类名加载对应的 RouterBinder 实例。
     * 若路径未注册或对应 RouterBinder 类不存在则返回 null。
     */
    fun getBinderByPath(path: String): RouterBinder? {
        val routeClass: Class<*> = getRouteClass(path) ?: return null
        val className: String = routeClass.name
        return getBinderByClassName(className)
    }

    /**
     * 反射加载 "<类名>_IBinder" 实现类并实例化，结果缓存在 LruCache 中。
     * 若对应类不存在或创建失败则返回 null。
     */
    fun getBinderByClassName(className: String): RouterBinder? {
        if (className.isEmpty()) return null
        // Failures are not cached, so a missing class is looked up with Class.forName again on
        // every call.
        binders[className]?.let { return it }
        return try {
            // Example: "com.x.MainActivity" loads "com.x.MainActivity_IBinder".
            val binderClass = Class.forName("${className}_IBinder")
            createInstance<RouterBinder>(binderClass)?.also { binders.put(className, it) }
        } catch (e: Exception) {
            Log.e(TAG, "getBinderByClassName, e:$e")
            null
        }
    }

    /**
     * 根据路径从路由表中查找目标 Class——先查内存 Map，再通过 ServiceLoader 加载所有 IRouterInit 实现补充路由表。
     * 路径未注册时返回 null。
     */
    private fun resolveRoute(path: String): Pair<String, Class<*>>? {
        // 1. 内存 Map 查找
        routeClasses[path]?.let { return path to it }

        // 2. 通过 ServiceLoader 加载 IRouterInit 实现，合并到内存 Map，找到即返回
        ServiceLoader.getProviders(IRouterInit::class.java).forEach { init ->
            init?.getRoutes()?.let { map ->
                routeClasses.putAll(map)
                // Stops at the first provider that has the path, so providers after it are not
                // merged on this call.
                if (map[path] != null) {
                    return path to map[path]!!
                }
            }

        }

        // An unregistered path queries every provider again on each call.
        return null
    }


    /**
     * 根据路由路径获取对应的页面 Class；路径未注册返回 null。
     */
    fun getRouteClass(path: String): Class<*>? = resolveRoute(path)?.let { it.second }

    /**
     * 根据配置的 scheme、host 与路径拼接生成完整的路由字符串，配置缺失时返回原始路径。
     */
    fun buildFullPath(path: String): String {
        val scheme = config?.scheme
        val host = config?.host
        return when {
            !scheme.isNullOrEmpty() && !host.isNullOrEmpty() -> "$scheme://$host$path"
            else -> path
        }
    }

    /**
     * 根据路径解析目标 Class，再按类名加载对应的拦截器提供者。
     * 路径未注册或找不到实现类时返回 null。
     */
    fun getInterceptorsByPath(path: String): InterceptorProvider? {
        val routeClass: Class<*> = getRouteClass(path) ?: return null
        val className: String = routeClass.name
        return getInterceptorByClassName(className)
    }

    /**
     * 反射加载 "<类名>_IInterceptor" 实现类并实例化，结果缓存在 LruCache 中。
     * 未找到或创建失败时返回 null。
     */
    fun getInterceptorByClassName(className: String): InterceptorProvider? {
        if (className.isEmpty()) return null
        // Works like the binder cache: hits return early, and failed loads are retried on the next
        // call.
        interceptors[className]?.let { return it }
        return try {
            val interceptorClazz = Class.forName("${className}_IInterceptor")
            createInstance<InterceptorProvider>(interceptorClazz)?.also {
                interceptors.put(className, it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "getInterceptorByClassName, e:$e")
            null
        }
    }

    /**
     * 根据路由路径创建目标类的实例。
     * 路径未注册或创建失败时返回 null。
     */
    inline fun <reified T : Any> createRouteInstance(path: String): T? =
        getRouteClass(path)?.let {
            // T is inferred at the call site, so the cast is unchecked.
            createInstance(it)
        }

    /**
     * 根据路径获取导航器实例（缓存优先，按路径缓存，容量 100）。
     * 目标本身为 Navigator 时直接使用；Activity → ActivityNavigator；DialogFragment → FragmentNavigator；
     * 其他类型或路径未注册时返回 null。
     */
    fun getNavigator(path: String): Navigator? {
        // 1. 缓存命中直接返回
        navigators[path]?.let { return it }

        // 2. 路径未注册则直接返回
        val pair = resolveRoute(path) ?: return null

        // 3. 根据类型创建对应的 Navigator
        val navigator: Navigator? = when (val instance = createInstance<Any>(pair.second)) {
            is Navigator -> instance
            is Activity -> ActivityNavigator()
            is DialogFragment -> FragmentNavigator()
            else -> null
        }

        // 4. 只有有效 Navigator 才放入缓存
        navigator?.let { navigators.put(pair.first, it) }

        // Step 3 creates an instance of the target class only to test its type. Null results are
        // not cached, so unknown paths repeat that work on every call.
        return navigator
    }

    /**
     * 设置路由配置（scheme、host），影响 createRequest 与 buildFullPath 的结果。
     */
    fun setConfig(config: EndpointInfo?) {
        // Replaces any earlier config; passing null turns off prefix stripping and prefixing.
        this.config = config
    }

    /**
     * 将路由请求交给对应的 Navigator 执行跳转。
     */
    fun dispatch(request: RouteBuilder) {
        // If the path has no navigator, the request is dropped without any log.
        getNavigator(request.path)?.navigate(request)

    }
}
