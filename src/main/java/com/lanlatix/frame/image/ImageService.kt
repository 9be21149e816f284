/*
 * Wraps the Fresco image pipeline, which setResizeConfig builds and initializes with sized memory
 * caches, two disk caches, a DownloaderFetcher over the provider's HTTP client and an RGB_565 JPEG
 * decoder; all pipeline calls here rely on that setup. Loads take three forms: prefetches that
 * only warm a cache, asynchronous fetches whose subscribers report to listeners on the UI thread,
 * and a blocking loadBitmap that waits on a latch. loadBitmap and the listener-based fetches hand
 * out bitmap copies, so the pipeline's references can be closed right after the callback.
 * getResizeUrl rounds requested dimensions onto a fixed bucket list and rewrites the url through
 * the stored provider's per-host templates.
 */
package com.lanlatix.frame.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DeviceUtil
import com.lanlatix.frame.util.SortedListSearch
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.settings.DebugConfig
import fetcher.DownloaderFetcher
import app.imageresize.ImageResizeProvider
import com.facebook.imagepipeline.listener.RequestLoggingListener as LoggingRequestListener
import com.lanlatix.alrivio.SvgaImageLoadCallback
import imagedownloader.ImageDownloadListener
import imagelistener.BitmapListener
import imageload.ImageLoadCallback
import imagelistener.PrefetchCallback
import imagelistener.PrefetchListener
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import app.memory.MemoryTrimDispatcher
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import kotlin.math.ceil
import kotlin.math.max

/**
 * 图片加载、优化等业务层
 */
internal class ImageService : IImageService {

    companion object {
        /**
         * The process heap limit in bytes. For example, a 256 MiB limit gives a 32 MiB bitmap
         * memory cache and a 16 MiB low-memory figure, which configureCaches uses as the eviction
         * queue size (halved again on low-memory devices).
         */
        private val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        private val memoryCacheSize = maxMemory / 8
        private val lowMemoryCacheSize = maxMemory / 16
    }

    /**
     * Memoizes getBucketSize by the larger requested dimension, so repeated sizes skip the search;
     * only getResizeUrl fills it.
     */
    private val sizeCache = HashMap<Int, Int>(200)
    /**
     * Set by setResizeConfig; while it is null, getResizeUrl neither rewrites nor resizes and
     * returns the url as given.
     */
    private var config: ImageResizeProvider? = null
    /**
     * Registered as the pipeline's MemoryTrimmableRegistry, so levels passed to onTrimMemory reach
     * the pipeline's trimmable parts.
     */
    private val memoryTrimmer = MemoryTrimDispatcher()

    /**
     * Ascending target sizes in pixels; getBucketSize rounds a dimension onto this list so that
     * similar requests produce the same resized url.
     */
    private val bucketSizes = listOf(
        40, 80, 120, 160, 200, 240, 280, 320, 360, 400, 440, 480, 520, 560, 600, 640, 680, 720, 760,
        800, 840, 880, 960, 1040, 1080, 1120, 1200, 1280, 1320, 1360, 1440, 1520, 1560, 1600, 1680,
        1760, 1800, 1920, 2040, 2080, 2160, 2240, 2280, 2400, 2560, 2720, 2880, 3040
    )

    /**
     * Runs on the IO dispatcher because clearing deletes files from both disk caches set up in
     * configureCaches; memory caches are left untouched.
     */
    override suspend fun clearCache() {
        withContext(Dispatcher.io) {
            // 清除主磁盘缓存
            Fresco.getImagePipelineFactory().mainFileCache.clearAll()
            // 清除小图磁盘缓存
            Fresco.getImagePipelineFactory().smallImageFileCache.clearAll()
        }
    }

    /**
     * Counts only the two disk caches, not memory.
     */
    override suspend fun getCacheSize(): Long = withContext(Dispatcher.io) {
        // 主磁盘缓存与小图磁盘缓存大小之和
        Fresco.getImagePipelineFactory().mainFileCache.size + Fresco.getImagePipelineFactory().smallImageFileCache.size
    }

    override suspend fun prefetchToDiskCache(url: String?) {
        // Null or empty urls return without touching the pipeline.
        if (url.isNullOrEmpty()) {
            return
        }
        withContext(Dispatcher.io) {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .build()
            // Only downloads into the disk cache; nothing is decoded, and the returned data source
            // is not observed.
            Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, AppUtil.appContext)
        }
    }

    override fun getCacheFile(url: String): File? {
        // fromUri gives null when no request can be built, which ends the lookup with null.
        val request = ImageRequest.fromUri(url) ?: return null
        // The same encoded key is used to look up both disk caches below.
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)

        // 先从主缓存中获取
        var fileResource = ImagePipelineFactory.getInstance().mainFileCache.getResource(cacheKey)
        // Only file-backed resources yield a File; any other resource type counts as a miss.
        var file = (fileResource as? FileBinaryResource)?.file
        if (file != null) {
            return file
        }

        // 如果主缓存中没有，再从小图缓存中获取
        fileResource = ImagePipelineFactory.getInstance().smallImageFileCache.getResource(cacheKey)
        file = (fileResource as? FileBinaryResource)?.file
        // Null when neither cache holds the image.
        return file
    }

    // 将动图的一帧绘制到新建的位图上
    private fun AnimatedImageFrame.createBitmapFromDrawable(): Bitmap {
        val frame = this
        // Renders at the frame's own size into an ARGB_8888 bitmap (4 bytes per pixel), which
        // loadBitmap then copies once more through copyBitmap.
        return Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888).apply {
            frame.renderFrame(frame.width, frame.height, this)
        }
    }

    /**
     * Returns a mutable copy so the result outlives the pipeline's reference; a null or recycled
     * source yields null. With rounding, the copy is rounded with radius roundSize / 2, so 120
     * gives 60.
     */
    private fun Bitmap?.copyBitmap(roundSize: Int, isRoundBitmap: Boolean): Bitmap? {
        val bitmap = this
        return if (bitmap != null && !bitmap.isRecycled) {
            if (isRoundBitmap) {
                bitmap.copy(bitmap.config, true).run {
                    val radius = roundSize.toFloat() / 2
                    BitmapUtil.toRoundBitmap(this, radius)
                }
            } else {
                bitmap.copy(bitmap.config, true)
            }
        } else {
            null
        }
    }

    /**
     * True only when the source has finished and its result is a valid reference to a static
     * bitmap that is not recycled; animated images and unfinished sources give false. use closes
     * the reference taken from result once it is checked.
     */
    private fun DataSource<CloseableReference<CloseableImage>>.hasValidBitmap(): Boolean {
        return isFinished && result?.use { reference ->
            reference.isValid && reference.get().let { it is CloseableBitmap && !it.underlyingBitmap.isRecycled }
        } == true
    }

    /**
     * Must run before any pipeline call here, because Fresco.initialize happens only in this
     * method; it also stores the provider that getResizeUrl depends on.
     */
    override fun setResizeConfig(config: ImageResizeProvider) {
        this.config = config
        val context = config.getContext()
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(context).apply {
            configureCaches(this, context)
            setMemoryTrimmableRegistry(memoryTrimmer)
            // Lets the ResizeOptions set in loadBitmap shrink images while decoding, rather than
            // only scaling them afterwards.
            setDownsampleEnabled(true)
            setNetworkFetcher(DownloaderFetcher(config.getHttpClient()))
            configureImageDecoder(this)
            // The pipeline runs without its native libraries, which the JVM host does not have.
            experiment().setNativeCodeDisabled(true)
            // Pools memory in Java buffers rather than native chunks, in step with the disabled
            // native code above.
            setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        }.build()
        // The last argument skips Drawee setup, so only the image pipeline is initialized.
        Fresco.initialize(context, imagePipelineConfig, null, false)
    }

    /**
     * Decodes into memory and gives the listener a clone of the result, which the listener then
     * owns and must close. Invalid, animated and failed results all end in onCancel.
     */
    override fun prefetchImage(url: String, listener: PrefetchListener) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .build()
        Fresco.getImagePipeline()
            .fetchDecodedImage(imageRequest, AppUtil.appContext)
            .subscribe(object :
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    val reference = dataSource.result
                    try {
                        if (dataSource.hasValidBitmap() && reference != null) {
                            listener.onSuccess(reference.clone())
                        } else {
                            listener.onCancel()
                        }
                    } finally {
                        // Closes this subscriber's own reference in every case; the clone passed
                        // on stays open.
                        CloseableReference.closeSafely(reference)
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    listener.onCancel()
                }
            }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Only warms the bitmap memory cache. Success reports the url, not an image, and a null
     * callback simply drops the outcome.
     */
    override fun prefetchImageWithCallback(url: String, callback: PrefetchCallback?) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .build()
        Fresco.getImagePipeline()
            .prefetchToBitmapCache(imageRequest, AppUtil.appContext)
            .subscribe(object :
                BaseDataSubscriber<Void>() {
                override fun onNewResultImpl(dataSource: DataSource<Void>) {
                    callback?.onSuccess(url)
                }

                override fun onFailureImpl(dataSource: DataSource<Void>) {
                    callback?.onCancel()
                }
            }, UiThreadImmediateExecutorService.getInstance())
    }

    override fun prefetchImageWithListener(url: String, listener: BitmapListener) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .build()
        // Called synchronously before the fetch starts, so it precedes any progress or result
        // callback.
        listener.onStart()
        // 使用Fresco预加载图片
        Fresco.getImagePipeline()
            .fetchDecodedImage(imageRequest, AppUtil.appContext)
            .subscribe(object : BaseBitmapDataSubscriber() {
                override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    super.onCancellation(dataSource)
                    listener.onCancel()
                }

                override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    super.onProgressUpdate(dataSource)
                    // The progress value is the data source's fraction, from 0 to 1.
                    listener.onProgress(dataSource.progress)
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    listener.onFailure()
                }

                // The bitmap is null when the result is not a static bitmap. Null or recycled
                // results report onFailure; otherwise the listener gets a mutable copy that
                // survives the pipeline releasing its own bitmap.
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    bitmap?.takeIf { !it.isRecycled }?.run {
                        listener.onSuccess(copy(this.config, true))
                    } ?: listener.onFailure()
                }
            }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Blocks the calling thread until the pipeline reports a result, a failure or a cancellation,
     * then returns the copied bitmap or null. size is both the square ResizeOptions bound and the
     * diameter used for rounding.
     */
    override fun loadBitmap(url: String, size: Int, roundBitmap: Boolean): Bitmap? {
        var resultBitmap: Bitmap? = null
        // The count is one, so the first callback to fire releases the waiting caller.
        val countDownLatch = CountDownLatch(1)

        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(size, size))
            .build()

        // 从Fresco中获取图片，并在当前线程回调
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppUtil.appContext)
            .subscribe(object :
                DataSubscriber<CloseableReference<CloseableImage>> {
                override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    val reference = dataSource.result
                    // Animated images contribute their first frame and static bitmaps a copy; any
                    // other image type, or an animation with zero frames, yields null.
                    resultBitmap = reference?.get()?.let {
                        when (it) {
                            is CloseableAnimatedImage -> {
                                if ((it.image?.frameCount ?: 0) > 0) {
                                    val bitmap = it.image?.getFrame(0)?.createBitmapFromDrawable()
                                    bitmap.copyBitmap(size, roundBitmap)
                                } else {
                                    null
                                }
                            }

                            is CloseableStaticBitmap -> {
                                it.underlyingBitmap.copyBitmap(size, roundBitmap)
                            }

                            else -> {
                                null
                            }
                        }
                    }
                    // The copy is taken before this close, because the pipeline is free to recycle
                    // or reuse the bitmap once its reference is released.
                    CloseableReference.closeSafely(reference)
                    dataSource.close()
                    countDownLatch.countDown()
                }

                override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    dataSource.close()
                    countDownLatch.countDown()
                }

                override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    countDownLatch.countDown()
                }

                override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                }
            }, CallerThreadExecutor.getInstance())
        try {
            // CallerThreadExecutor runs callbacks on whichever thread delivers them; if the source
            // had already finished when subscribe was called, the callback ran on this thread and
            // await returns at once.
            countDownLatch.await()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag and falls through, returning whatever resultBitmap holds
            // so far, which may be null.
            Thread.currentThread().interrupt()
        }
        return resultBitmap
    }

    /**
     * For example, with width 300, height 150 and a bucket of 320, the landscape branch gives
     * newWidth 320 and newHeight ceil(320 * 150 / 300) = 160, keeping the aspect ratio.
     * Non-positive dimensions, or a url not starting with http, skip resizing so that only the
     * rewrite applies.
     */
    override fun getResizeUrl(url: String, width: Int, height: Int): String {
        var resultUrl: String = config?.rewriteUrl(url) ?: url

        if (width > 0 && height > 0) {
            if (resultUrl.startsWith("https") || resultUrl.startsWith("http")) {
                val maxSize = max(width, height) // 直接获取最大尺寸
                // Only the larger side is rounded to a bucket; the other side is then scaled from
                // it.
                val bucketSize = sizeCache.getOrPut(maxSize) { getBucketSize(maxSize) }

                val newWidth: Int
                val newHeight: Int

                if (width > height) { // 横屏
                    newWidth = bucketSize
                    newHeight = ceil((bucketSize * height.toFloat() / width)).toInt()
                } else { // 竖屏或者正方形
                    newHeight = bucketSize
                    newWidth = ceil((bucketSize * width.toFloat() / height)).toInt()
                }
                if (DebugConfig.isDebug()) {
                    StringBuilder().apply {
                        append("url:")
                        append(resultUrl)
                        append(", width:")
                        append(width)
                        append(", height:")
                        append(height)
                        append(", newWidth:")
                        append(newWidth)
                        append(", newHeight:")
                        append(newHeight)
                    }
                }
                resultUrl = config?.resize(resultUrl, newWidth, newHeight) ?: resultUrl
            }
        }

        return resultUrl
    }

    /**
     * Applies the resize template of the url's host, with `${width}` and `${height}` filled in.
     * A single "key=value" template is appended as a query parameter; any other template replaces
     * the query. A host without a template leaves the url unchanged.
     */
    private fun ImageResizeProvider.resize(url: String, width: Int, height: Int): String {
        val uri = Uri.parse(url)
        // The template is chosen by host alone, so the path and scheme play no part.
        val template = resizeTemplates[uri.host]
        if (template.isNullOrEmpty()) {
            return url
        }
        val query = template.replace("\${width}", "$width").replace("\${height}", "$height")
        // For example, w=${width} becomes w=320, which splits into two parts and is appended as a
        // parameter. w=${width}&h=${height} becomes w=320&h=160, which splits into three parts and
        // replaces the whole query. A value that itself contains "=" also takes the replace path.
        val pair = query.split("=")
        return if (pair.size == 2) {
            uri.buildUpon().appendQueryParameter(pair[0], pair[1]).build().toString()
        } else {
            uri.buildUpon().encodedQuery(query).build().toString()
        }
    }

    /**
     * A cancelled or failed load both report an error.
     */
    override fun loadBitmap(url: String, listener: ImageDownloadListener) {
        prefetchImageWithListener(url, object : BitmapListener {
            override fun onSuccess(bitmap: Bitmap) = listener.onBitmapReady(bitmap)
            override fun onCancel() = listener.onError()
            override fun onFailure() = listener.onError()
        })
    }

    /**
     * Forwards all five events one to one, unlike the two neighbouring adapters, which fold
     * cancellation into an error.
     */
    override fun fetchBitmap(url: String, callback: SvgaImageLoadCallback) {
        prefetchImageWithListener(url, object : BitmapListener {
            override fun onStart() = callback.onStart()
            override fun onProgress(progress: Float) = callback.onProgress(progress)
            override fun onCancel() = callback.onCancel()
            override fun onSuccess(bitmap: Bitmap) = callback.onSuccess(bitmap)
            override fun onFailure() = callback.onFailed()
        })
    }

    /**
     * A cancelled or failed load both report a failure.
     */
    override fun loadImage(url: String, callback: ImageLoadCallback) {
        prefetchImageWithListener(url, object : BitmapListener {
            override fun onSuccess(bitmap: Bitmap) = callback.onSuccess(bitmap)
            override fun onCancel() = callback.onFailure()
            override fun onFailure() = callback.onFailure()
        })
    }

    /**
     * For example, 10 gives 40, and 5000 gives 5000 because it exceeds the last bucket. Between
     * those, the bucket at the insertion index from SortedListSearch is used, and an index outside
     * the list falls back to the size itself.
     */
    private fun getBucketSize(size: Int): Int {
        if (size <= bucketSizes.first()) return bucketSizes.first()
        if (size > bucketSizes.last()) return size

        val index = SortedListSearch.findInsertionIndex(bucketSizes, size)
        return if (index in bucketSizes.indices) bucketSizes[index] else size
    }

    private fun configureCaches(builder: ImagePipelineConfig.Builder, context: Context) {
        // Any exception is logged and swallowed: steps already applied to the builder stay
        // applied, and the remaining settings keep the builder's defaults.
        try {
            // 配置图片缓存大小
            // 使用闭包获取值
            val memoryParams =
                // maxCacheSize: 缓存的总大小。这个参数应该设置为你想要用来缓存图片的内存大小。
                // maxCacheEntries: 缓存中保存的图片总数。这个参数应该设置为你希望缓存中能够保存的图片数量。限制条目可以提供更平滑的缓存行为，避免因为一个很大的图片而导致缓存频繁刷新。
                // maxEvictionQueueSize: 等待删除的图片队列的最大大小。当缓存中的图片被替换或移除时，它们会被放入这个队列。如果队列的大小超过了这个值，最老的条目就会被删除。
                // maxEvictionQueueEntries: 等待删除的图片队列中的最大条目数。这个参数和 maxEvictionQueueSize 类似，只不过它是以条目数为单位，而不是以内存大小为单位。
                // maxCacheEntrySize: 单个图片的最大大小。如果一个图片的大小超过了这个值，那么它就不会被缓存。这可以防止超大的图片占用过多的缓存空间。
                MemoryCacheParams(
                    memoryCacheSize,
                    Integer.MAX_VALUE,
                    if (DeviceUtil.isLowMemoryDevice()) lowMemoryCacheSize / 2 else lowMemoryCacheSize,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE
                )
            val requestListeners = HashSet<RequestListener>()
            // Every request is reported to a logging listener.
            requestListeners.add(LoggingRequestListener())
            // The supplier returns the same params object each time, so the limits are fixed at
            // setup: memoryCacheSize in total, unlimited entries, and the low-memory figure as the
            // eviction queue size.
            builder.setBitmapMemoryCacheParamsSupplier { memoryParams }

            // 配置图片文件缓存，即硬盘缓存，最大值为50M
            val diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(
                    context.externalCacheDir ?: context.cacheDir
                ) // 用于覆盖默认的目录路径
                .setBaseDirectoryName("fresco_cache")
                .setMaxCacheSize((50 * 1024 * 1024).toLong())
                .build()
            // The main disk cache holds 50 MiB under the external cache directory, or under the
            // internal one when externalCacheDir is null.
            builder.setMainDiskCacheConfig(diskCacheConfig)

            val smallImageDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.externalCacheDir ?: context.cacheDir)
                .setBaseDirectoryName("fresco_cache_small")
                .setMaxCacheSize((10 * 1024 * 1024).toLong())
                .build()
            // The small-image disk cache holds 10 MiB in a sibling directory; getCacheFile falls
            // back to it, and clearCache and getCacheSize cover it too.
            builder.setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)
            // Supplies the scan policy used for progressive JPEG decoding.
            builder.setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
            builder.setRequestListeners(requestListeners)
        } catch (e: Exception) {
            Logger.d("tag_image_service", "configureCaches, e:" + e)
        }
    }


    /**
     * On every API level except 21, JPEGs are decoded as RGB_565, at 2 bytes per pixel instead of
     * 4, which halves bitmap memory at the cost of colour depth; other formats keep their default
     * decoders.
     */
    private fun configureImageDecoder(builder: ImagePipelineConfig.Builder) {
        // Android 5.0 上不覆盖解码器
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        builder.setImageDecoderConfig(
            ImageDecoderConfig.newBuilder()
                .overrideDecoder(DefaultImageFormats.JPEG) { encodedImage, length, qualityInfo, options ->
                    // 以 RGB_565 解码 JPEG
                    Fresco.getImagePipelineFactory().platformDecoder.decodeJPEGFromEncodedImage(
                        encodedImage,
                        Bitmap.Config.RGB_565, null, length
                    ).use { it ->
                        CloseableStaticBitmap(
                            it,
                            qualityInfo,
                            encodedImage.rotationAngle,
                            encodedImage.exifOrientation
                        )
                    }
                }.build()
        )
    }

    /**
     * Passes the system trim level to the registry that setResizeConfig gave the pipeline, so its
     * trimmable parts can shrink.
     */
    override fun onTrimMemory(level: Int) {
        memoryTrimmer.trim(level)
    }
}
