/*
 * Lists countries from CountryViewModel in a RecyclerView, with a hot section above a full
 * section, and hands the tapped code to the country manager. initViews must register both item
 * binders before the observer submits rows. The view model comes from ProfileViewModelFactory and
 * is scoped to this activity.
 */
package com.lanlatix.alrivio.profile.country

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binders.CountryItemBinder
import binders.CountrySectionBinder
import bindings.CountrySelectBinding
import callbacks.CountrySelectListener
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.profile.country.data.CountrySection
import com.lanlatix.alrivio.profile.country.manager.getCountryManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import items.CountryItem
import items.CountrySectionItem
import inject.StatusBarHelper
import util.lazyInit
import viewmodels.CountryViewModel
import kotlin.LazyThreadSafetyMode

/**
 * 国家选择页面
 */
class CountrySelectActivity : BaseActivity(), CountrySelectListener {

    /**
     * NONE skips locking; the binding is first read from initViews on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CountrySelectBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazyInit {
        MultiTypeAdapter()
    }

    private val countryViewModel by viewModels<CountryViewModel> { ProfileViewModelFactory() }

    /**
     * The manager receives the code before the activity closes.
     */
    override fun onCountrySelected(countryCode: String) {
        getCountryManager().selectCountry(countryCode)
        finish()
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        listAdapter.register(CountryItem::class.java, CountryItemBinder(this))
        listAdapter.register(CountrySectionItem::class.java, CountrySectionBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@CountrySelectActivity)
        }
    }

    override fun refreshCountries() {
        // Passes true to loadCountries; the results arrive through the countries observer.
        countryViewModel.loadCountries(true)
    }

    override fun observeViewModel() {
        // Rows are rebuilt from scratch on each emission. For A (hot), B and C the list is HOT
        // header, A, ALL header, A, B, C, so hot countries appear in both sections.
        countryViewModel.countries.observe(this) { countries ->
            val dataList = mutableListOf<Any>().apply {
                add(CountrySectionItem(CountrySection.ALL))
            }
            val hotList = mutableListOf<Any>()
            countries.forEach {
                CountryItem(name = it.name, countryCode = it.countryCode,
                        flag = getCountryManager().getCountryName(it.countryCode)).apply {
                    if (it.hot == 1) {
                        hotList.add(this)
                    }
                    dataList.add(this)
                }
            }
            // The HOT header is added only when at least one country has hot == 1; otherwise the
            // list starts with the ALL header.
            if (hotList.size > 0) {
                hotList.add(0, CountrySectionItem(CountrySection.HOT))
            }
            hotList.addAll(dataList)
            listAdapter.submitList(hotList)
            listAdapter.notifyDataSetChanged()
        }
    }
}
