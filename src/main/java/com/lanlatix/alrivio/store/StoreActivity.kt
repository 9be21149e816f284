/*
 * Shows a two-page store screen: a tab layout bound to a pager whose pages come from the router.
 * type selects the initial page, and index is passed unchanged to every page fragment. Both are
 * filled from intent extras by router injection. Each page receives its own index as its type
 * argument.
 */
package com.lanlatix.alrivio.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter as BaseFragmentAdapter
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.module.wallet.WalletModule
import storebinding.ActivityStoreBinding
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import viewutil.RecyclerViewUtil

class StoreActivity : BaseActivity() {

    /**
     * Lazy initialisation without locking, so the binding must be accessed from a single thread.
     */
    val binding: ActivityStoreBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStoreBinding.inflate(layoutInflater)
    }

    /**
     * Also used as the initial page index, so it should be 0 or 1 to match the two pages.
     */
    var type: Int = StoreType.Normal.type

    var index: Int = 0

    lateinit var typeStorePageAdapter: TypeStorePageAdapter

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        typeStorePageAdapter = TypeStorePageAdapter()
        binding.viewPager.adapter = typeStorePageAdapter
        // The pager does not restore its own saved state, so after recreation the page comes from
        // type again.
        binding.viewPager.isSaveEnabled = false
        // Configures the pager's first child only if that child is a RecyclerView.
        binding.viewPager.getChildAt(0).let {
            if(it is RecyclerView) {
                RecyclerViewUtil.setup(it)
            }
        }
        binding.tabLayout.setupViewPager(
            binding.viewPager,
            typeStorePageAdapter,
            0
        )
        binding.backButton.setOnClickListener { finish() }
        selectPage(type)
    }

    fun selectPage(pageIndex: Int) {
        binding.viewPager.currentItem = pageIndex
    }

    inner class TypeStorePageAdapter : BaseFragmentAdapter(this@StoreActivity) {

        override fun getItemCount(): Int {
            // The page count is fixed at two. For example, a type of 5 would point past the last
            // page.
            return 2
        }

        override fun getPageTitle(pageIndex: Int): String {
            // The page whose index equals StoreType.Love.type gets the love title, and every other
            // page gets the store title.
            return if (pageIndex == StoreType.Love.type) {
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_love_store)
            } else {
                ResourceUtils.getString(R.string.store_store)
            }
        }

        override fun createFragment(pageIndex: Int): Fragment {
            // The router result must be a BaseFragment or null, and null falls back to
            // EmptyFragment.
            return (Router.getFragment("/type_store") as BaseFragment?)?.apply {
                arguments = Bundle().apply {
                    putInt("extra_type", pageIndex)
                    // The qualifier is needed because the bare name index inside the Bundle apply
                    // block does not refer to this activity's field.
                    putInt("extra_index", this@StoreActivity.index)
                }
            } ?: EmptyFragment()
        }
    }

    override fun initData() {
        super.initData()
        WalletModule.refreshWallet()
    }

    override fun initParams() {
        super.initParams()
        // StoreActivity_IBinder sets type and index from "extra_type" and "extra_index". An int
        // extra is used first, and a numeric string extra is parsed as the fallback.
        Router.inject(this)
    }
}
