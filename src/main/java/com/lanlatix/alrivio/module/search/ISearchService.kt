/*
 * Declares the search service contract, whose one call shows a search dialog on a given fragment
 * manager.
 */
package com.lanlatix.alrivio.module.search

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.base2.ServiceProvider

/**
 * 搜索模块
 */
interface ISearchService: ServiceProvider<ISearchService> {

    fun showSearchDialog(fm: FragmentManager, searchWord: String?, cpUserIds: List<Long>?, callback: (() -> Unit)?)
}
