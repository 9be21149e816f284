/*
 * Fills an attached FastFlowLayout with one child view per list item, optionally followed by an
 * expand view that toggles the layout between its shrunk and expanded row counts. attach stores
 * the target layout, updateItems swaps the list, and bindItems rebuilds every child from those two
 * fields, so a new list only shows after bindItems runs again.
 */
package com.lanlatix.frame.commonui.text

import android.view.LayoutInflater
import android.view.View

open class FastFlowAdapter<Data>(
    private var items:List<Data>?,
    private val onCreateItem:(LayoutInflater, FastFlowLayout, Data, Int)->View,
    private val onBind:((View, Data, Int)->Unit)?,
    private val expandRes:Int?,
    private val onCreateExpand:((LayoutInflater, FastFlowLayout)->View?)?,
    private val onExpand:((View, Boolean)->Boolean)?,
) {

    private var flowLayout:FastFlowLayout? = null

    /**
     * Turns a layout resource plus a convert callback into the item factory: each item is inflated
     * without attaching to the parent, then passed to convert with its index.
     */
    constructor(
        layoutRes:Int,
        items: List<Data>? = null,
        convert:(View, Data, Int)->Unit,
        onBind:((View, Data, Int)->Unit)? = null,
        expandRes:Int? = null,
        onCreateExpand:((LayoutInflater, FastFlowLayout)->View?)? = null,
        onExpand:((View, Boolean)->Boolean)? = null,
    ): this(
        items,
        { inflater, parent, data, pos ->
            inflater.inflate(layoutRes, parent, false).also {
                convert(it, data, pos)
            }
        },
        onBind,
        expandRes,
        onCreateExpand,
        onExpand
    )

    /**
     * Does nothing until a layout is attached; otherwise clears all children and re-adds the items
     * in list order, then the optional expand view, then refreshes.
     */
    fun bindItems() {
        flowLayout?.let { flow ->
            flow.setRefreshView(false)
            flow.removeAllViews()
            val inflater = LayoutInflater.from(flow.context)
            items?.let {
                it.forEachIndexed { pos, item ->
                    onCreateItem(inflater, flow, item, pos).also { itemView ->
                        if (onBind != null) {
                            itemView.setOnClickListener {
                                onBind?.invoke(itemView, item, pos)
                            }
                        }
                        flow.addChild(itemView)
                    }
                }
            }

            // The do-while(false) block lets each break skip the expand view while still reaching
            // refreshLayout.
            do {
                if (expandRes == null && onCreateExpand == null) {
                    break
                }
                // An expand view is only added when shrinkRows has been lowered from Int.MAX_VALUE
                // and expandRows is larger; for example, shrinkRows 2 with expandRows 5 adds it,
                // while expandRows 2 skips it.
                if (flow.shrinkRows == Int.MAX_VALUE || flow.expandRows <= flow.shrinkRows) {
                    break
                }

                // A view from onCreateExpand wins; expandRes is only inflated when that callback
                // is absent or returns null, and no expand view is added when neither yields one.
                val expandView = onCreateExpand?.invoke(inflater, flow)
                    ?: expandRes?.let { inflater.inflate(it, flow, false) }
                    ?: break
                expandView.tag = "EXPAND_VIEW_TAG"
                expandView.setOnClickListener {
                    // Read at click time, so each tap flips whatever state the layout currently
                    // holds.
                    val nextState = !flow.isExpanded()
                    // onExpand may consume the toggle by returning true; otherwise apply it here
                    if (onExpand != null) {
                        val result = onExpand!!.invoke(expandView, nextState)
                        if (!result) {
                            expandView.isSelected = nextState
                            flow.setExpand(nextState)
                        }
                    } else {
                        expandView.isSelected = nextState
                        flow.setExpand(nextState)
                    }
                }
                flow.addChild(expandView)
                // Runs once with false right after adding, and its return value is ignored here.
                onExpand?.invoke(expandView, false)
            } while (false)
            flow.refreshLayout()
        }
    }

    /**
     * Only stores the list; call bindItems to rebuild the views.
     */
    fun updateItems(items: List<Data>?) {
        this.items = items
    }

    fun attach(layout: FastFlowLayout?) {
        flowLayout = layout
    }
}
