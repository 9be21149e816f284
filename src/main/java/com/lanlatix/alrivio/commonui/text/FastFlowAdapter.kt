/*
 * Fills a FastFlowLayout with one view per data item, plus an optional expand/collapse toggle
 * view. Item views come from createItem, or the secondary constructor inflates a layout resource
 * and passes it to convert. Clicks on an item are routed through onItemClick to bindItem, so
 * bindItem runs on click, not while building. A layout must be attached with setFlowLayout before
 * rebuild does anything. Clicking the toggle flips the layout's isExpand unless
 * expandClickInterceptor consumes the click.
 */
package com.lanlatix.alrivio.commonui.text

import android.view.LayoutInflater
import android.view.View

class FastFlowAdapter<Data> constructor(
     items: List<Data>?,
     createItem: Function4<LayoutInflater, FastFlowLayout, Data, Int, View>,
     bindItem: Function3<View, Data, Int, Unit>?,
     expandLayoutRes: Int?,
     createExpandView: Function2<LayoutInflater, FastFlowLayout, View>?,
     expandClickInterceptor: Function2<View, Boolean, Boolean>?
) {

    @JvmField
    var items: List<Data>? = null
    @JvmField
    var createItem: Function4<LayoutInflater, FastFlowLayout, Data, Int, View>
    @JvmField
    var bindItem: Function3<View, Data, Int, Unit>? = null
    @JvmField
    var expandLayoutRes: Int? = null
    @JvmField
    var createExpandView: Function2<LayoutInflater, FastFlowLayout, View>? = null
    @JvmField
    var expandClickInterceptor: Function2<View, Boolean, Boolean>? = null
    @JvmField
    var flowLayout: FastFlowLayout? = null

    init {
        this.items = items
        this.createItem = createItem
        this.bindItem = bindItem
        this.expandLayoutRes = expandLayoutRes
        this.createExpandView = createExpandView
        this.expandClickInterceptor = expandClickInterceptor
    }

    /**
     * Inflates layoutRes without attaching it, then calls convert once per item while the views
     * are being created.
     */
    constructor(layoutRes: Int, items: List<Data>? = null, convert: Function3<View, Data, Int, Unit>, bindItem: Function3<View, Data, Int, Unit>? = null, expandLayoutRes: Int? = null, createExpandView: Function2<LayoutInflater, FastFlowLayout, View>? = null, expandClickInterceptor: Function2<View, Boolean, Boolean>? = null) : this(
        items = items,
        createItem = { layoutInflater, parent, item, position ->
            val itemView = layoutInflater.inflate(layoutRes, parent, false)
            convert.invoke(itemView, item, position)
            itemView
        },
        bindItem = bindItem,
        expandLayoutRes = expandLayoutRes,
        createExpandView = createExpandView,
        expandClickInterceptor = expandClickInterceptor
    )

    fun rebuild() {
        // With no layout attached, rebuild returns without touching anything.
        val flowLayout = flowLayout ?: return
        flowLayout.refreshView = false
        flowLayout.removeAllViews()
        val layoutInflater = LayoutInflater.from(flowLayout.getContext())
        run {
            var index = 0
            items?.forEach { dataItem: Data ->
                val i = index++
                val itemView = this.createItem.invoke(layoutInflater, flowLayout, dataItem, i)
                // Without bindItem, no click listener is set on item views.
                if (this.bindItem != null) {
                    itemView.setOnClickListener {
                        onItemClick(this, itemView, dataItem, i, it)
                    }
                }
                flowLayout.addViewSilently(itemView)
            }
        }
        if (expandLayoutRes != null || createExpandView != null) {
            // With shrinkRows 2 and expandRows 5 the toggle is added. A shrinkRows of
            // Int.MAX_VALUE, or expandRows not above shrinkRows, adds no toggle.
            if (flowLayout.shrinkRows != Int.MAX_VALUE && flowLayout.expandRows > flowLayout.shrinkRows) {
                // createExpandView wins when present. The elvis fallback runs only when
                // createExpandView is null, and the outer check then guarantees that
                // expandLayoutRes is non-null.
                val expandView = createExpandView?.invoke(
                    layoutInflater,
                    flowLayout
                ) ?: layoutInflater.inflate(expandLayoutRes!!, flowLayout, false)
                expandView.tag = "EXPAND_VIEW_TAG"
                expandView.setOnClickListener {
                    onExpandClick(flowLayout, this, expandView, it)
                }
                flowLayout.addViewSilently(expandView)
                // The interceptor is called once with false right after the toggle is added. Its
                // return value is ignored here.
                expandClickInterceptor?.invoke(expandView, false)
            }
        }
        // Views were added silently, so one relayout is requested after all of them are in place.
        flowLayout.requestRelayout()
    }

    fun setItems(list: List<Data>?) {
        this.items = list
    }

    fun setFlowLayout(layout: FastFlowLayout?) {
        this.flowLayout = layout
    }

    companion object {
        fun <Data> onItemClick(adapter: FastFlowAdapter<Data>, itemView: View, item: Data, index: Int, clickedView: View?) {
            adapter.bindItem?.invoke(itemView, item, index)
        }

        fun onExpandClick(flowLayout: FastFlowLayout, adapter: FastFlowAdapter<*>, expandView: View, clickedView: View?) {
            // The target state is the opposite of the current one.
            val shouldExpand = !flowLayout.isExpand
            val interceptor = adapter.expandClickInterceptor
            // An interceptor returning true consumes the click.
            if (interceptor != null && interceptor.invoke(expandView, shouldExpand)) {
                return
            }
            // The toggle's selected state is set to match the target expand state.
            expandView.isSelected = shouldExpand
            flowLayout.isExpand = shouldExpand
        }
    }
}
