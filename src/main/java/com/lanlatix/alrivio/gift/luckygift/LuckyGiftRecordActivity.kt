/*
 * Shows a screen listing the user's lucky gift reward records. initViews sets the content view,
 * registers a binder for the record type, and attaches a linear list with thin coloured dividers.
 * loadData then observes the view model's record LiveData. Only a Success result replaces the
 * list. Every other result is ignored, so the list keeps whatever it showed before.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy
import databinding.LuckyGiftRecordBinding
import density.DensityUtils
import app.gift.LuckyGiftRewardRecord as GiftRecordItem
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode

class LuckyGiftRecordActivity : BaseActivity() {

    /**
     * No synchronisation is used, since the binding is only reached from activity callbacks on the
     * main thread.
     */
    private val binding: LuckyGiftRecordBinding by lazy(LazyThreadSafetyMode.NONE) {
        LuckyGiftRecordBinding.inflate(layoutInflater)
    }

    private val listAdapter: MultiTypeListAdapter<GiftRecordItem> by createLazy {
        MultiTypeListAdapter()
    }

    private val viewModel by viewModels<GiftViewModel> {
        GiftViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // The record type must be registered before any list is submitted, or the adapter has no
        // binder for its items.
        listAdapter.register(GiftRecordItem::class.java, GiftRecordItemBinder())
        binding.rvRecyclerview.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@LuckyGiftRecordActivity)
        }

        val drawable = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            val colorDrawable = object : ColorDrawable(ResourceUtils.getColor(R.color.color_FFE1E3E6)) {
                // A plain ColorDrawable has no intrinsic height, so without this override
                // DividerItemDecoration would reserve no space for the 0.5dp line.
                override fun getIntrinsicHeight(): Int = DensityUtils.dpToPx(0.5f)
            }.apply {
                setBounds(0, 0, binding.rvRecyclerview.width, DensityUtils.dpToPx(0.5f))
            }
            setDrawable(colorDrawable)
        }
        binding.rvRecyclerview.addItemDecoration(drawable)
    }

    override fun loadData() {
        super.loadData()
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.getLuckyGiftRewardRecord().observe(this) {
            when (it) {
                is Resource.Success -> {
                    listAdapter.submitList(it.data)
                }
                else -> {}
            }
        }
    }
}
