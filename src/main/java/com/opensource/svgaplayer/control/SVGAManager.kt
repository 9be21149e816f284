/*
 * SVGAManager is a process-wide holder, kept entirely in its companion object, that builds shared
 * SVGA loading services on first use and turns requests into chains of producers. init stores the
 * Context and SvgaConfig. Each lazy service (executors, fetchers, disk, unzip and memory caches,
 * parser, debugger) then reads that config on first access, so init must come before any getter or
 * fetch call. fetchEntity and fetchByUrl pick a producer chain from the request's URI type.
 * createDataSource and submitSequence start that chain and return an SvgaDataSource that a
 * consumer fills with the result, failure or progress. Listeners are layered: one global
 * ForwardingListener plus, per request, the controller's own listener.
 */
package com.opensource.svgaplayer.control

import android.content.Context
import com.lanlatix.frame.util.DisplayUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SvgaInitializer
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSources
import com.opensource.svgaplayer.datasource.SourceUriType
import com.opensource.svgaplayer.datasource.SvgaDataSource
import com.opensource.svgaplayer.disk.CacheLimits
import com.opensource.svgaplayer.disk.DefaultFileCache
import com.opensource.svgaplayer.disk.DiskCacheReader
import com.opensource.svgaplayer.disk.DiskLruCache
import com.opensource.svgaplayer.disk.FileKeyedCache
import com.opensource.svgaplayer.disk.LruCacheAdapter
import com.opensource.svgaplayer.disk.StreamSource
import com.opensource.svgaplayer.executor.SVGAExecutors
import com.opensource.svgaplayer.producer.Consumer
import com.opensource.svgaplayer.producer.DiskCacheReadProducer as DiskCacheFetchProducer
import com.opensource.svgaplayer.producer.AssetFetcherProducer as LocalAssetProducer
import com.opensource.svgaplayer.producer.LocalFileFetchProducer as LocalFileProducer
import com.opensource.svgaplayer.producer.MemoryCacheFetchProducer
import com.opensource.svgaplayer.producer.DiskPrefetchProducer as PrefetchProducer
import com.opensource.svgaplayer.producer.Producer
import com.opensource.svgaplayer.producer.ProducerContext
import com.opensource.svgaplayer.producer.RemoteFetchProducer
import com.opensource.svgaplayer.producer.SvgaParserProducer
import app.cache.CacheMonitor
import app.cache.Provider2
import app.log2.Logger2
import svga.fetch.BitmapLoader
import svga.fetch.FetchProducer
import svga.fetch.UrlFetchProducer
import svga.fetch.SvgaBitmapLoader
import reference.CloseableReference
import entity.CacheValue
import memorycache.MemoryCache.CacheTrimStrategy
import memorycache.CacheWeigher
import memorycache.DefaultCacheTrimStrategy
import memorycache.DefaultParams
import memorycache.MemoryCache
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Has no instance members; every caller goes through the companion object.
 */
class SVGAManager {
    companion object {
        /**
         * Built once. The config's listener, if any, is added before ProducerEventLogger, so it is
         * notified first.
         */
        private val globalListener = lazy {
            val listener = ForwardingListener()
            sConfig.listener?.let(listener::addListener)
            listener.addListener(ProducerEventLogger())
            return@lazy listener
        }
        private val svgaExecutors = lazy {
            SVGAExecutors(sConfig.executorsSupplier)
        }
        /**
         * Falls back to UrlFetchProducer when the config gives no fetcher supplier.
         */
        private val fetcher = lazy {
            sConfig.fetcherSupplier?.get() ?: UrlFetchProducer()
        }
        private val imageFetch= lazy {
            sConfig.imageFetcher ?: SvgaBitmapLoader()
        }
        /**
         * May stay null when no parser proxy supplier is configured; getParserProxy passes that
         * null on.
         */
        private val parserProxy = lazy {
            sConfig.parserProxySupplier?.get()
        }
        private val parser = lazy {
            SVGAParser(sContext)
        }
        /**
         * The first access also creates svgaExecutors, because the reader is given the io
         * executor.
         */
        private val diskCache = lazy {
            val fileCache = sConfig.fileCacheSupplier?.get()
                ?: DefaultFileCache(DiskLruCache.create(sConfig.diskCacheParamsSupplier))
            return@lazy DiskCacheReader(fileCache, getSvgaExecutors().ioExecutor)
        }
        /**
         * The default unzip cache lives under getUnzipDirPath() in the app cache directory.
         */
        private val unzipFileCache = lazy {
            sConfig.unzipCacheSupplier?.get() ?: LruCacheAdapter(
                DiskLruCache(
                    File(getUnzipDirPath()),
                    object : CacheLimits {
                        // 32 * 1024 * 1024 = 33,554,432 bytes, and the next line gives 10 days =
                        // 864,000,000 ms.
                        override val maxSize: Long = 32 * 1024L * 1024L
                        override val maxAge: Long = TimeUnit.DAYS.toMillis(10)
                    }
                )
            )
        }
        private val memoryCache = lazy {
            // Each entry's weight is its sizeInBytes(), so the memory cache's size accounting uses
            // the byte size of cached values.
            val weigher = object : CacheWeigher<CacheValue> {
                override fun weigh(value: CacheValue): Int = value.sizeInBytes()
            }
            val params = sConfig.memoryCacheParamsSupplier?.get() ?: DefaultParams()
            val trimStrategySupplier: Provider2<CacheTrimStrategy> =
                sConfig.cacheTrimStrategySupplier ?: DefaultCacheTrimStrategy()
            MemoryCache<SvgaMemoryCacheKey, CacheValue>(weigher, params, trimStrategySupplier)
        }
        private val designDpi = lazy {
            // This is a Float division computed only once. For example, a 1080 px screen with
            // designWidth 375 gives 2.88; a designWidth of zero gives Infinity.
            DisplayUtils.screenWidth() / sConfig.designWidth
        }
        private val debugger = lazy type@{
            // A CacheMonitor is created only when debuggable is set; otherwise getDebugger returns
            // null.
            return@type if (sConfig.debuggable) CacheMonitor() else null
        }
        /**
         * Only written inside the synchronized init, so a second init call sees true and throws.
         */
        private var inited = false
        lateinit var sConfig: SvgaConfig
        lateinit var sContext: Context
        /**
         * Shared by all requests. IDs are "0", "1", "2" and so on in call order.
         */
        private val requestIdCounter = AtomicLong()

        fun <T> createDataSource(
            producerSequence: Producer<T>,
            request: SvgaRequest,
            requestListener: SvgaListener
        ): DataSource<T> {
            // Every data source gets a fresh ProducerContext, which carries the request, a new id
            // and the listener to notify.
            val producerContext = ProducerContext(
                svgaRequest = request,
                id = nextRequestId(),
                listener = requestListener,
            )
            return submitSequence(producerSequence, producerContext)
        }

        fun <T> submitSequence(
            producerSequence: Producer<T>,
            context: ProducerContext
        ): DataSource<T> {
            // The data source exists before the chain starts, so a callback fired during
            // produceResults already has a target.
            val dataSource = SvgaDataSource(producerSequence)
            val consumer = object : Consumer<T> {
                override fun onNewResult(value: T) {
                    dataSource.setFinalResult(value)
                }

                override fun onFailure(t: Throwable) {
                    dataSource.setFailure(t)
                }

                // Completion does not touch the data source; its final state comes only from
                // setFinalResult or setFailure.
                override fun onCompletion() {

                }

                override fun onProgressUpdate(progress: Int) {
                    dataSource.setProgress(progress)
                }
            }
            // Starts the chain at its outermost producer; the data source is returned whether or
            // not results have arrived yet.
            producerSequence.produceResults(consumer, context)
            return dataSource
        }

        fun fetchEntity(
            controller: SvgaDataController,
            svgaRequest: SvgaRequest,
            id: String,
        ): DataSource<CloseableReference<CacheValue>> {
            Logger2.instance.log("Manager", "fetchEntity, svgaRequest:$svgaRequest, id:$id")
            // Errors raised while building the chain, such as an unsupported URI type, come back
            // as a failed data source instead of being thrown to the caller.
            return try {
                createDataSource(
                    createProducerSequence(svgaRequest),
                    svgaRequest,
                    createRequestListener(controller)
                )
            } catch (e: Exception) {
                DataSources.createFailedDataSource(e)
            }
        }

        fun getUnzipDirPath(): String {
            return sContext.cacheDir?.absolutePath + "/svga-unzip/"
        }

        //多线程安全
        private fun nextRequestId(): String {
            // getAndIncrement returns the value before the increment, so the first request gets
            // "0".
            return requestIdCounter.getAndIncrement().toString()
        }

        fun isDebug(): Boolean {
            return sConfig.quickRecycled
        }

        fun getDebugger() = debugger.value

        fun getDesignDpi(): Float = designDpi.value

        fun getDiskCache(): DiskCacheReader = diskCache.value

        /**
         * Calling this forces creation of the disk cache if it does not exist yet.
         */
        fun getDiskCachePath(): String = getDiskCache().fileCache.directory.path

        fun getFetcher(): FetchProducer = fetcher.value

        fun getGlobalListener(): ForwardingListener = globalListener.value

        fun getImageFetch(): BitmapLoader = imageFetch.value

        fun getMemoryCache(): MemoryCache<SvgaMemoryCacheKey, CacheValue> = memoryCache.value

        fun getParser(): SVGAParser = parser.value

        fun getParserProxy(): SvgaFileParser? = parserProxy.value

        fun getSvgaExecutors(): SVGAExecutors = svgaExecutors.value

        fun getUnzipFileCache(): FileKeyedCache = unzipFileCache.value

        @Synchronized
        fun init(context: Context, config: SvgaConfig) {
            // A second init throws even if given the same arguments; there is no path that sets
            // the flag back to false.
            if (isInited()) {
                throw IllegalStateException("SVGAManager has been inited!")
            }
            // The flag is set before the fields are assigned, inside the same synchronized block.
            setInited(true)
            sContext = context
            // sConfig must be assigned before getDebugger runs, because the debugger lazy reads
            // sConfig.debuggable on first access.
            sConfig = config
            // Reporting is scheduled only when the debugger exists, that is, when debuggable is
            // set.
            getDebugger()?.scheduleReport()
            // Runs last, after sContext and sConfig are both assigned.
            SvgaInitializer.instance.setup()
        }

        fun isInited(): Boolean = inited

        private fun setInited(inited: Boolean) {
            this.inited = inited
        }

        /**
         * Only network requests are accepted. This chain yields a StreamSource rather than a
         * parsed entity and has no memory cache stage.
         */
        private fun createPrefetchProducer(svgaRequest: SvgaRequest): Producer<StreamSource> {
            if (svgaRequest.uriType != SourceUriType.SOURCE_TYPE_NETWORK) {
                throw UnsupportedOperationException(
                    "prefetch failed for sourceUriType(${svgaRequest.uriType}) requested " +
                        "SourceUriType.SOURCE_TYPE_NETWORK"
                )
            }
            // Upstream producer for the prefetch stage, which also receives the disk cache, the
            // unzip cache and both executors.
            val firstProducer = RemoteFetchProducer(
                getDiskCache(),
                getSvgaExecutors().ioExecutor,
                getSvgaExecutors().uiExecutor,
                getFetcher()
            )
            return PrefetchProducer(
                getDiskCache(),
                getUnzipFileCache(),
                firstProducer,
                getSvgaExecutors().uiExecutor,
                getSvgaExecutors().ioExecutor
            )
        }

        fun fetchByUrl(sourceUrl: String): DataSource<StreamSource> {
            // A null result, when the string yields no request, becomes a failed data source
            // carrying a NullPointerException.
            val svgaRequest = sourceUrl.fromUriString()

            if (svgaRequest == null) {
                val null_exception = NullPointerException("No svga request was specified!")
                return DataSources.createFailedDataSource(null_exception)
            }

            // Uses only the global listener, since no controller is involved. The
            // UnsupportedOperationException for non-network URIs is caught here.
            return try {
                createDataSource(
                    createPrefetchProducer(svgaRequest),
                    svgaRequest,
                    getGlobalListener()
                )
            } catch (e: Exception) {
                DataSources.createFailedDataSource(e)
            }
        }

        private fun createProducerSequence(svgaRequest: SvgaRequest): Producer<CloseableReference<CacheValue>> {
            Logger2.instance.log("Manager", "getProducerSequence, request.uriType:" + svgaRequest.uriType)
            // Each chain's outer stage is MemoryCacheFetchProducer, which wraps
            // SvgaParserProducer. For network requests the parser wraps the disk cache reader,
            // which wraps the remote fetcher; local asset and file requests go straight from their
            // fetcher to the parser.
            return when (svgaRequest.uriType) {
                SourceUriType.SOURCE_TYPE_NETWORK -> {
                    val firstProducer = RemoteFetchProducer(
                        getDiskCache(), getSvgaExecutors().ioExecutor,
                        getSvgaExecutors().uiExecutor, getFetcher()
                    )
                    val secondProducer = DiskCacheFetchProducer(
                        getDiskCache(),
                        firstProducer,
                        getSvgaExecutors().uiExecutor,
                    )
                    val parseProducer =
                        SvgaParserProducer(secondProducer, getUnzipFileCache())
                    val thirdProducer = MemoryCacheFetchProducer(
                        parseProducer, getMemoryCache()
                    )
                    thirdProducer
                }
                SourceUriType.SOURCE_TYPE_LOCAL_ASSET -> {
                    val producer = LocalAssetProducer()
                    val parseProducer =
                        SvgaParserProducer(producer, getUnzipFileCache())
                    val thirdProducer = MemoryCacheFetchProducer(
                        parseProducer, getMemoryCache()
                    )
                    thirdProducer
                }
                SourceUriType.SOURCE_TYPE_LOCAL_FILE -> {
                    val producer = LocalFileProducer()
                    val parseProducer =
                        SvgaParserProducer(producer, getUnzipFileCache())
                    val thirdProducer = MemoryCacheFetchProducer(
                        parseProducer, getMemoryCache()
                    )
                    thirdProducer
                }
                else -> {
                    // Reached for any other URI type; fetchEntity turns this exception into a
                    // failed data source.
                    throw UnsupportedOperationException("unsupported sourceType: $svgaRequest.sourceUriType")
                }
            }
        }

        /**
         * Builds a new ForwardingListener per request: the global listener first, then the
         * controller's forwardingListener when it is not null.
         */
        fun createRequestListener(controller: SvgaDataController): SvgaListener {
            val list = ForwardingListener()
            list.addListener(getGlobalListener())
            controller.forwardingListener?.let { list.addListener(it) }
            return list
        }
    }
}
