package com.lanlatix.alrivio.module.search

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.base2.BaseDynamicModule

object SearchModule : BaseDynamicModule<ISearchService>(ISearchService::class), ISearchService {

    /**
     * The feature name is returned as the fixed string "search".
     */
    override val featureName: String
        get() = "search"

    override fun createService(): ISearchService {
        // 模块未加载时使用的空实现
        return object : ISearchService {

            override val service: ISearchService?
                get() = null

            /**
             * Does nothing, so callers do not have to check whether the search module is loaded.
             */
            override fun showSearchDialog(fm: FragmentManager, searchWord: String?, cpUserIds: List<Long>?, callback: (() -> Unit)?) {
            }
        }
    }

    override fun showSearchDialog(fm: FragmentManager, searchWord: String?, cpUserIds: List<Long>?, callback: (() -> Unit)?) {
        // Forwards to whatever service returns, so before the module loads the call goes to
        // the empty implementation.
        service.showSearchDialog(fm, searchWord, cpUserIds, callback)
    }
}
