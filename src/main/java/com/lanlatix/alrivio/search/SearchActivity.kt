/*
 * Hosts a search screen whose route arguments are injected into fields, then used to build and
 * attach a search component that hands chosen user ids back to the caller as the activity result.
 */
package com.lanlatix.alrivio.search

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import databinding.ActivitySearchBinding
import inject.StatusBarHelper

class SearchActivity : BaseActivity() {
    val binding: ActivitySearchBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySearchBinding.inflate(layoutInflater)
    }
    var scene: Int = 0
    var tip: String? = null
    var addButtonDesc: String? = null

    override fun initComponents() {
        super.initComponents()
        // The first callback closes with no result set, and the second returns the chosen ids.
        SearchComp(this, binding.searchLayout, scene, tip, addButtonDesc, {
            finish()
        }, { uidArray: LongArray ->
            returnUidArray(uidArray)
        }).attach()
    }

    override fun initContent() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    internal fun returnUidArray(uidArray: LongArray) {
        val intent = Intent()
        intent.putExtra("result_extra_uid_array", uidArray)
        // -1 equals the platform's RESULT_OK, and the ids ride under the result_extra_uid_array
        // key.
        setResult(-1, intent)
        finish()
    }
}
