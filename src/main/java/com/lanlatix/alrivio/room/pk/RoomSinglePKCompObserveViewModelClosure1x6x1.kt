/*
 * Handles a refreshed PK list for the panel component by replacing its id list and redrawing it.
 * The ids are assigned before refreshPageState and notifyDataSetChanged, so both read the new
 * list.
 */
package com.lanlatix.alrivio.room.pk

import app.settings.Result2 as Resource
import pkmodel.SinglePKListResult

// 列表重新拉取后替换数据源，并回到第一页
internal class RoomSinglePKCompObserveViewModelClosure1x6x1(private val comp: RoomSinglePKComp) :
    (Resource<SinglePKListResult>?) -> Unit {

    override fun invoke(resource: Resource<SinglePKListResult>?) {
        if (resource is Resource.Success) {
            comp.singlePKIds = resource.data.pkIds as ArrayList<String>
            comp.refreshPageState()
            comp.pageAdapter.notifyDataSetChanged()
            // An empty list was already hidden by refreshPageState, so no scroll is needed.
            if (resource.data.pkIds.isNotEmpty()) {
                comp.scrollToPage(0)
            }
        }
    }
}
