/*
 * Loads the SVGA entity for one request, turns it into a drawable and hands it to an attached
 * DrawableContainer, reporting steps to a ControllerListener. initialize or reinitialize sets the
 * id, cache key and data source supplier and drops any earlier fetch; onAttach2 then submits,
 * taking a memory cache hit synchronously or else subscribing to a data source. Results from a
 * source other than the current one, judged by id and identity, are closed and ignored. The
 * controller owns the latest result reference and closes it when replaced or released; onDetach2
 * defers that release to a shared MainThreadReleaser.
 */
package com.opensource.svgaplayer.control

import app.cache.MainThreadReleaser
import app.log2.Logger2
import app.cache.Provider2
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSubscriber
import entity.CacheValue
import entity.SvgaEntityInfo
import reference.CloseableReference

class SvgaDataController : MainThreadReleaser.Releasable {

    /**
     * Stays true until the first initialize, so a fresh controller skips cancelling a release it
     * never scheduled.
     */
    private var isUninitialized = true

    private var isAttached = false

    /**
     * Blocks a second fetch while one is outstanding; cleared on failure, on a finished null
     * result and by releaseFetch2, so a later attach can retry.
     */
    private var isRequestSubmitted = false

    private var hasFailed = false

    private var controllerId: String? = null

    private var cacheKey: SvgaMemoryCacheKey? = null

    /**
     * Reference owned by this controller: each new result closes the previous one unless they are
     * equal, and releaseFetch2 closes it.
     */
    private var lastResult: CloseableReference<CacheValue>? = null

    private var svgaDrawable: SVGADrawable? = null

    private var drawableContainer: DrawableContainer? = null

    /**
     * The in-flight source; null after a memory hit, a finished result or a failure, which makes
     * later callbacks from that source count as stale.
     */
    private var dataSource: DataSource<CloseableReference<CacheValue>>? = null

    private var dataSourceSupplier: Provider2<DataSource<CloseableReference<CacheValue>>>? = null

    private var listener: ControllerListener? = null
    private var listeners: MutableSet<SvgaListener>? = null

    private var drawableSupplier: Provider2<SVGADynamicEntity>? = null

    companion object {
        private val releaser = MainThreadReleaser()
    }


    private fun createDrawable(
        reference: CloseableReference<CacheValue>?
    ): SVGADrawable? {
        // check throws IllegalStateException for an invalid reference; onNewResult catches it and
        // reports it as a failure. A valid reference without an entity yields null.
        check(CloseableReference.isValid(reference))
        return reference?.get()?.entity?.let {
            val dynamic = drawableSupplier?.get()
            if (dynamic == null) {
                SVGADrawable(it)
            } else {
                SVGADrawable(it, dynamic)
            }
        }
    }

    /**
     * Returns null without a cache key. A non-null reference is the caller's to close, which
     * submitRequest2 does when it is not a memory hit.
     */
    private fun getCachedResult(): CloseableReference<CacheValue>? {
        return cacheKey?.let {
            SVGAManager.getMemoryCache()
                .get(it)
        }
    }

    private fun getDataSource(): DataSource<CloseableReference<CacheValue>>? {
        // Each call asks the supplier afresh; with ControllerBuilder's supplier that starts a new
        // fetch through SVGAManager.
        return dataSourceSupplier?.get()
    }

    private fun createVideoInfo(reference: CloseableReference<CacheValue>?): SvgaEntityInfo? {
        return reference?.get()?.entity?.let {
            SvgaEntityInfo(
                it.videoSize.width,
                it.videoSize.height,
                it.frames,
                it.FPS
            )
        }
    }

    @get:Synchronized
    val forwardingListener: SvgaListener?
        get() =
            if (listeners.isNullOrEmpty()) null else listeners?.let { ForwardingListener(it) }

    /**
     *
     * @param id 用来判断是否复用
     * @param cacheKey 用来检查Cache
     */
    fun initialize(
        id: String,
        cacheKey: SvgaMemoryCacheKey?,
        dataSourceSupplier: Provider2<DataSource<CloseableReference<CacheValue>>>
    ) {
        Logger2.debug("SVGADraweeController", "init, id:$id, cacheKey:$cacheKey")

        // A reused controller may have a release pending from onDetach2; cancelling it keeps that
        // release from wiping the state set below.
        if (!isUninitialized) {
            releaser.cancelRelease(this)
        }
        isUninitialized = false
        isAttached = false
        // Runs before controllerId is replaced, so onRelease reports the old id.
        releaseFetch2()
        controllerId = id
        this.cacheKey = cacheKey
        this.dataSourceSupplier = dataSourceSupplier
    }

    fun reinitialize(
        id: String, cacheKey: SvgaMemoryCacheKey?,
        dataSourceSupplier: Provider2<DataSource<CloseableReference<CacheValue>>>
    ) {
        initialize(id, cacheKey, dataSourceSupplier)
        isUninitialized = false
    }

    private fun isCurrentDataSource(
        id: String?,
        source: DataSource<CloseableReference<CacheValue>>?
    ): Boolean {
        // Both null happens on a memory hit, where submitRequest2 clears dataSource and passes
        // null, so that result is accepted. Otherwise the id must match and the source must be the
        // very same object: after reinitialize to id 5, a callback still carrying id 4 fails and
        // is discarded.
        return if (source == null && dataSource == null) {
            true
        } else id == controllerId && source === dataSource
    }

    fun onAttach2(drawableContainer: DrawableContainer) {
        Logger2.debug(
            "SVGADraweeController",
            "onAttach(id:$controllerId), mIsRequestSubmitted:$isRequestSubmitted"
        )

        // Reattaching before the releaser runs keeps the current drawable and result instead of
        // losing them.
        releaser.cancelRelease(this)
        this.drawableContainer = drawableContainer
        isAttached = true
        submitRequest2()
    }

    fun onDetach2() {
        Logger2.debug("SVGADraweeController", "onDetach(id:$controllerId)")
        isAttached = false
        // Release is deferred, not immediate; a later onAttach2 or initialize cancels it.
        releaser.scheduleRelease(this)
    }

    private fun onFailure(
        id: String?,
        source: DataSource<CloseableReference<CacheValue>>?,
        throwable: Throwable?,
        isFinished: Boolean
    ) {
        // A stale source's failure is not reported; the source is just closed.
        if (!isCurrentDataSource(id, source)) {
            source?.close()
            return
        }
        // Only a finished failure is reported; an unfinished one is ignored.
        if (isFinished) {
            Logger2.debug("SVGADraweeController", "(id:$id)get svag failed msg = ${throwable?.message}")
            dataSource = null
            hasFailed = true
            listener?.onFailure(controllerId, throwable)
        }
    }

    private fun onNewResult(
        id: String?,
        source: DataSource<CloseableReference<CacheValue>>?,
        result: CloseableReference<CacheValue>?,
        progress: Int,
        isFinished: Boolean,
        wasImmediate: Boolean
    ) {
        val currentId: String? = controllerId
        val value = result?.get()
        Logger2.debug(
            "SVGADraweeController",
            "onNewResultInternal(mId:$currentId), id:$id, dataSource:$source, entity:$value, progress:$progress, isFinished:$isFinished, wasImmediate:$wasImmediate"
        )
        // A stale delivery closes both the result and its source so neither leaks.
        if (!isCurrentDataSource(id, source)) {
            Logger2.debug("SVGADraweeController", "ignore_old_datasource(id:$id)")
            closeResult(result)
            source?.close()
            return
        }

        var drawable: SVGADrawable?
        try {
            drawable = createDrawable(result)

        } catch (exception: Exception) {
            closeResult(result)
            onFailure(id, source, exception, isFinished)
            return
        }
        // lastResult takes the new reference before the previous one is closed, and on a finished
        // result that close waits until the container holds the new drawable.
        val previous = lastResult
        lastResult = result
        svgaDrawable = drawable
        if (isFinished) {
            try {
                // Clearing dataSource marks the fetch done, so any further callback from this
                // source is treated as stale.
                dataSource = null
                val info = createVideoInfo(result)
                listener?.onImageSet(id, info)
                drawableContainer?.setSvgaDrawable(drawable)
                listener?.onFinalImageSet(id, info)
            } finally {
                if (previous != null && previous != result) {
                    closeResult(previous)
                }
            }
        } else {
            // An unfinished result is kept but not pushed to the container or listeners.
            if (previous != null && previous != result) {
                closeResult(previous)
            }
        }

    }

    fun releaseDrawableContainer() {
        Logger2.debug("SVGADraweeController", "releaseContainer(id:$controllerId)")
        // The container is cleared before being dropped, so it stops drawing the entity whose
        // reference releaseFetch2 then closes.
        drawableContainer?.setSvgaDrawable(null)
        drawableContainer = null
    }

    private fun closeResult(reference: CloseableReference<CacheValue>?) {
        CloseableReference.closeSafely(reference)
    }

    @Synchronized
    private fun clearPending(id: String?) {
    }

    fun releaseFetch2() {
        Logger2.debug("SVGADraweeController", "releaseFetch(id:$controllerId)")
        val wasSubmitted = isRequestSubmitted
        isRequestSubmitted = false
        hasFailed = false
        val currentDataSource = dataSource
        if (currentDataSource != null) {
            currentDataSource.close()
            dataSource = null
        }
        svgaDrawable = null
        lastResult?.run {
            closeResult(this)
            lastResult = null
        }
        // onRelease fires only if a request had been submitted, so releasing an idle controller
        // stays silent.
        if (wasSubmitted) {
            listener?.onRelease(controllerId)
        }

    }

    fun setDrawableSupplier(supplier: Provider2<SVGADynamicEntity>?) {
        drawableSupplier = supplier
    }

    override fun release() {
        Logger2.debug("SVGADraweeController", "releaseContainer(id:$controllerId)")
        // Container first, then fetch, so the drawable is detached before its reference is closed.
        releaseDrawableContainer()
        releaseFetch2()
    }

    fun setListener(listener: ControllerListener?) {
        this.listener = listener
    }

    @Synchronized
    fun setRequestListener(requestListener: SvgaListener?) {
    }

    /**
     * 请求数据
     *
     */
    fun submitRequest2() {
        Logger2.debug("SVGADraweeController", "submitRequest(id:$controllerId)")
        val cachedResult = getCachedResult()
        // A memory hit is delivered synchronously as finished with progress 100, even if a request
        // was already submitted.
        if (cachedResult != null && cachedResult.isFromMemory) {
            Logger2.debug("SVGADraweeController", "get cache from memory Immediately")
            dataSource = null
            isRequestSubmitted = true
            hasFailed = false
            listener?.onSubmit(controllerId)
            clearPending(controllerId)
            onNewResult(controllerId, dataSource, cachedResult, 100, true, true)
        } else {
            // A cache reference that is not a memory hit goes unused, so it is closed before
            // fetching.
            closeResult(cachedResult)
            if (isRequestSubmitted) {
                Logger2.debug(
                    "SVGADraweeController",
                    "submitRequest(id:$controllerId) return, for request is submitted"
                )
                return
            }
            listener?.onSubmit(controllerId)
            isRequestSubmitted = true
            hasFailed = false
            dataSource = getDataSource()
            // Throws if initialize was never called. The id is captured so callbacks from this
            // subscription become stale once the controller gets a new id.
            val id: String = controllerId!!
            // Read before subscribing, so it tells whether the source already held a result when
            // submitted.
            val wasImmediate: Boolean = dataSource?.hasResult() ?: false
            val subscriber: DataSubscriber<CloseableReference<CacheValue>> =
                object : DataSubscriber<CloseableReference<CacheValue>> {
                    override fun onCancellation(dataSource: DataSource<CloseableReference<CacheValue>>) {}
                    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CacheValue>>) {}
                    override fun onFailure(dataSource: DataSource<CloseableReference<CacheValue>>) {
                        isRequestSubmitted = false
                        this@SvgaDataController.onFailure(id, dataSource, dataSource.getFailure(), true)
                    }

                    override fun onNewResult(dataSource: DataSource<CloseableReference<CacheValue>>) {
                        val isFinished = dataSource.isFinished()
                        val progress = dataSource.getProgress()
                        val result = dataSource.getResult()
                        // A null result before the source finishes is ignored; a null final result
                        // counts as a failure.
                        if (result != null) {
                            this@SvgaDataController.onNewResult(id, dataSource, result, progress, isFinished, wasImmediate)
                        } else if (isFinished) {
                            isRequestSubmitted = false
                            this@SvgaDataController.onFailure(id, dataSource, NullPointerException(), true)
                        }
                    }
                }
            dataSource?.subscribe(
                subscriber,
                SVGAManager.getSvgaExecutors().uiExecutor
            )

        }
    }

}
