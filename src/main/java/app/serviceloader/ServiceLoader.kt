/*
 * Discovers implementations of a service type from every META-INF/services resource named after it
 * that a class loader can see, and creates instances on demand. Iterators first return instances
 * already cached in providers, then pull from the shared LazyIterator. LazyIterator opens each
 * resource in turn, gets validated class names through parseProviderFile and parseLine, then
 * loads, instantiates and caches each class. reload runs once at construction; it empties the
 * cache and starts a fresh LazyIterator. Failures are logged and become null results or skipped
 * entries rather than thrown exceptions.
 */
package app.serviceloader

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Enumeration

/**
 * 服务加载器
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class ServiceLoader<S> private constructor(
    private val service: Class<S>,
    loader: ClassLoader?
) : Iterable<S> {
    /**
     * A null argument falls back to the system class loader, so this property is never null.
     */
    private val loader: ClassLoader = loader ?: ClassLoader.getSystemClassLoader()
    /**
     * Holds the instances created so far, keyed by class name in creation order; parseLine drops
     * any name already present here.
     */
    private val providers = LinkedHashMap<String, S>() // 缓存提供者, 按照cn
    /**
     * Every iterator from iterator() shares this, so a later iteration continues discovery where
     * an earlier one stopped instead of restarting.
     */
    private var lazyIterator: LazyIterator? = null // 懒加载提供者
    init {
        reload()
    }

    /**
     * Collects names from one resource until parseLine returns a negative count. A malformed line
     * ends the file early but keeps the names gathered before it. An IOException is logged and
     * gives null, which LazyIterator treats like an empty file.
     */
    private fun parseProviderFile(service: Class<*>, u: URL): Iterator<String>? {
        var r: BufferedReader? = null
        var input: InputStream? = null
        try {
            input = u.openStream()
            r = BufferedReader(InputStreamReader(input, StandardCharsets.UTF_8))
            var lc = 1
            val result = ArrayList<String>()
            while (true) {
                lc = parseLine(service, u, r, lc, result)
                if (lc < 0) {
                    return result.iterator()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "parse, service:$service, u:$u, error:$e")
        } finally {
            try {
                r?.close()
                input?.close()
            } catch (e: IOException) {
                Log.e(TAG, "parse close error", e)
            }
        }
        return null
    }

    /**
     * Returns lc + 1 to keep reading, or -1 at end of input or on a malformed line.
     */
    @Suppress("WeakerAccess", "SameParameterValue")
    private fun parseLine(service: Class<*>, u: URL, r: BufferedReader, lc: Int, names: MutableList<String>): Int {
        // 读取配置文件中的每行字符串, 即为实现类的类名
        var ln = r.readLine() ?: return -1
        val ci = ln.indexOf('#')
        if (ci >= 0) {// "#"之后的是注释, 丢弃
            ln = ln.substring(0, ci)
        }
        // Trimming every character at or below a space also strips control characters; for example
        // "com.a.Impl  # note" ends up as "com.a.Impl".
        val n = ln.trim { it <= ' ' } // 最终结果
        val nl = n.length
        if (nl != 0) {
            // 检查空格
            if (n.indexOf(' ') >= 0 || n.indexOf('\t') >= 0) {
                Log.e(TAG, "parseLine, service:$service, u:$u, lc:$lc, Illegal configuration-file syntax")
                return -1
            }
            // 检查类名
            var cp = n.codePointAt(0)
            if (!Character.isJavaIdentifierStart(cp)) {
                Log.e(TAG, "parseLine, service:$service, u:$u, lc:$lc, Illegal provider-class name:$n")
                return -1
            }
            // Steps by code point, so a supplementary character in a name is checked as one unit.
            var sp = Character.charCount(cp)
            while (sp < nl) {
                cp = n.codePointAt(sp)
                if (!Character.isJavaIdentifierPart(cp) && cp != '.'.code) {
                    Log.e(TAG, "parseLine, service:$service, u:$u, lc:$lc, Illegal provider-class name:$n")
                    return -1
                }
                sp += Character.charCount(cp)
            }
            // 加入
            if (!providers.containsKey(n) && !names.contains(n)) {
                // Skips names seen earlier in this file or already instantiated, so a class listed
                // twice is not instantiated twice.
                names.add(n)
            }
        }
        return lc + 1
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun reload() {
        providers.clear()
        lazyIterator = LazyIterator(service, loader)
    }

    /**
     * Returns the first cached or newly discovered provider, or null when none exists; it
     * instantiates at most one class.
     */
    fun getFirst(): S? =
        iterator().run { if (hasNext()) next() else null }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<S> =
        object: MutableIterator<S> {
            // Cached entries come first, so classes loaded by an earlier iteration are not
            // instantiated again.
            val knownIterator = providers.iterator() // 加载好provider的迭代器
            override fun hasNext(): Boolean = if (knownIterator.hasNext()) true else lazyIterator?.hasNext() ?: false

            override fun next(): S = if (knownIterator.hasNext()) knownIterator.next().value else lazyIterator?.next() as S

            override fun remove() {
                throw UnsupportedOperationException()
            }
        }

    override fun toString(): String =
        "WeNextServiceLoader[${service.name}]"

    companion object {
        const val TAG: String = "WeNextServiceLoader"
        /**
         * 加载第一个实现类
         */
        fun <S> loadFirst(service: Class<S>): S? =
            loadWithContextLoader(service).getFirst()

        fun <S> service(service: Class<S>): S? = loadFirst(service)

        @Suppress("unused")
        /**
         * 获取加载器
         */
        fun <S> loadWithContextLoader(service: Class<S>): ServiceLoader<S> {
            // Uses the calling thread's context loader; if that is null, the constructor falls
            // back to the system loader.
            val loader = Thread.currentThread().contextClassLoader
            return load(service, loader);
        }

        /**
         * 获取所有实现类
         */
        fun <S> getProviders(service: Class<S>): ServiceLoader<S> =
            loadWithContextLoader(service)

        /**
         * Each call builds a new instance with an empty cache, so loadFirst, service and
         * getProviders rescan the resources every time.
         */
        fun <S> load(service: Class<S>, loader: ClassLoader?): ServiceLoader<S> =
            ServiceLoader(service, loader)
    }

    /**
     * Buffers one upcoming class name in nextName, so hasNext can be called repeatedly without
     * consuming it; next clears the buffer and loads that class.
     */
    private inner class LazyIterator(
        val service: Class<S>,
        val loader: ClassLoader?
    ): MutableIterator<S> {
        var resources: Enumeration<URL>? = null // 配置文件迭代
        var providerNames: Iterator<String>? = null
        var nextName: String? = null
        
        fun hasNextService(): Boolean {
            if (nextName != null) {
                return true
            }
            if (resources == null) {
                try {
                    val fullName = "META-INF/services/${service.name}"
                    resources = if (loader == null) {
                        ClassLoader.getSystemResources(fullName)
                    } else {
                        loader.getResources(fullName)
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "LazyIterator, hasNextService, load configs error:$e")
                    return false
                }
            }
            // Skips resources that gave null or no names, and returns false once no resource is
            // left; otherwise the next name is buffered below.
            while (providerNames == null || providerNames?.hasNext()?.not() == true) {
                if (resources?.hasMoreElements() == true) {
                    providerNames = resources?.nextElement()?.let {
                        parseProviderFile(service, it)
                    }
                } else {
                    return false
                }
            }
            nextName = providerNames?.next()
            return true
        }

        fun nextService(): S? {
            if (!hasNextService()) {
                Log.e(TAG, "LazyIterator, nextService, no next service")
                return null
            }
            // nextName is cleared before loading, so a name that fails to load is skipped rather
            // than retried.
            val cn = nextName ?: return null
            nextName = null
            val c = try {
                // initialize is false, so static initializers run only when newInstance is called
                // below.
                Class.forName(cn, false, loader)
            } catch (e: ClassNotFoundException) {
                Log.e(TAG, "LazyIterator, nextService, cn:$cn not found, service:$service, e:$e")
                return null
            }
            if (!service.isAssignableFrom(c)) {
                val e = ClassCastException("${service.canonicalName} is not assignable from ${c.canonicalName}")
                Log.e(TAG, "LazyIterator, nextService, cn:$cn is not subtype of service:$service, e:$e")
                return null
            }
            return try {
                // Only a successful instance is cached under its class name. Catching Throwable
                // also covers a missing no-arg constructor or a constructor that throws.
                val obj = service.cast(c.newInstance())
                providers[cn] = obj
                obj
            } catch (e: Throwable) {
                Log.e(TAG, "LazyIterator, nextService, cn:$cn new instance error, service:$service, e:$e")
                null
            }
        }

        override fun hasNext(): Boolean = hasNextService()

        @Suppress("UNCHECKED_CAST")
        override fun next(): S = nextService() as S

        override fun remove() {
            throw UnsupportedOperationException()
        }
    }
}
