/*
 * Collects a request, listener, dynamic-entity supplier and an optional controller to reuse, then
 * build() wires them into an SvgaDataController under a fresh id. At build time the request is
 * given the context id and sample size, and only then turned into a cache key, so both take part
 * in the lookup. Fetching is deferred: the controller gets a supplier that calls
 * SVGAManager.fetchEntity on each get(), or a failure supplier when no request was set.
 */
package com.opensource.svgaplayer.control

import android.net.Uri
import android.text.TextUtils
import app.cache.Provider2
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSources
import entity.CacheValue
import reference.CloseableReference
import java.util.concurrent.atomic.AtomicLong

class ControllerBuilder {
    private var request: SvgaRequest? = null
    private var listener: ControllerListener? = null

    private var drawableSupplier: Provider2<SVGADynamicEntity>? = null

    private var controller: SvgaDataController? = null
    private var sizeDivisor: Int = 0

    companion object {

        /**
         * Shared by every builder in the process, so ids count up 0, 1, 2 across all builds and a
         * reused controller always gets a new id, which makes callbacks from its earlier data
         * source stale.
         */
        private val idCounter = AtomicLong()

    }

    fun build(contextId: Int): SvgaDataController {
        // A controller passed to setController is reinitialized in place, which closes its
        // previous fetch.
        val controller = controller ?: SvgaDataController()
        val id: String = generateId()
        request?.contextId = contextId
        request?.sampleSize = sizeDivisor
        controller.reinitialize(id, createCacheKey(), createDataSourceSupplier(controller, id))
        controller.setListener(listener)
        controller.setRequestListener(null)
        controller.setDrawableSupplier(drawableSupplier)
        return controller
    }

    private fun generateId(): String {
        return idCounter.getAndIncrement().toString()
    }

    private fun createCacheKey(): SvgaMemoryCacheKey? {
        return createCacheKey(request)
    }

    private fun createDataSourceSupplier(
        controller: SvgaDataController,
        controllerId: String
    ): Provider2<DataSource<CloseableReference<CacheValue>>> {
        return request?.let {
            DataSourceSupplier(controller, it, controllerId)
        } ?: DataSources.createFailureSupplier(NullPointerException("No svga request was specified!"))
    }

    /** Sets the listener for listening to which **image request** is happening. */
    fun setListener(listener: ControllerListener?): ControllerBuilder {
        this.listener = listener
        return this
    }

    fun setDrawableSupplier(drawableSupplier: Provider2<SVGADynamicEntity>?): ControllerBuilder {
        this.drawableSupplier = drawableSupplier
        return this
    }


    fun setController(controller: SvgaDataController?): ControllerBuilder {
        this.controller = controller
        return this
    }

    fun setSizeDivisor(size: Int): ControllerBuilder {
        // Applied to the request only in build(). The quotient is truncated by toInt, so a size of
        // 301 with a design value of 2 gives 150.
        sizeDivisor = (size / SVGAManager.getDesignDpi()).toInt()
        return this
    }

    fun setRequest(request: SvgaRequest?): ControllerBuilder {
        this.request = request
        return this
    }

    fun setUri(uri: Uri?): ControllerBuilder {
        request = uri.fromUri()
        return this
    }

    fun setUriString(uriString: String?): ControllerBuilder {
        // A null or empty string leads to setUri(null).
        setUri(if (TextUtils.isEmpty(uriString)) null else Uri.parse(uriString))
        return this
    }

    private class DataSourceSupplier(
        val controller: SvgaDataController,
        val svgaRequest: SvgaRequest,
        val controllerId: String
    ) : Provider2<DataSource<CloseableReference<CacheValue>>> {
        override fun get(): DataSource<CloseableReference<CacheValue>> {
            return SVGAManager.fetchEntity(controller, svgaRequest, controllerId)
        }

    }
}
