package com.lanlatix.alrivio.search

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.module.search.ISearchService

/**
 * The search feature's entry point for other parts of the app: a web page's room supporter search.
 */
class SearchServiceImpl : ISearchService {

    override fun showSearchDialog(fm: FragmentManager, searchWord: String?, cpUserIds: List<Long>?, callback: (() -> Unit)?) {
        RoomSupportAddUserDialog.show(fm, null, cpUserIds, callback)
    }

    override val service: ISearchService
        get() = this
}
