/*
 * Shows the given country codes in a three-column grid, marks the one equal to selectedCountry,
 * and returns the tapped code to the caller. initViews registers CountryItemBinder with this
 * activity as its listener, and loadData fills the grid from countryList. onCountrySelected moves
 * the selection mark in place, redraws only the rows that changed, then returns RESULT_OK with the
 * code and finishes. SelectRoomListCountryActivity_IBinder sets countryList and selectedCountry
 * from intent extras, and they must be set before loadData runs.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.roomlist.country.selectcountry.CountryItemBinder
import countrymodel.CountryItem
import common.LazyFactory
import databinding.SelectRoomListCountryBinding
import inject.StatusBarHelper

class SelectRoomListCountryActivity : BaseActivity(), CountryItemBinder.CountrySelectListener {

    var countryList: List<String>? = null

    var selectedCountry: String? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        SelectRoomListCountryBinding.inflate(layoutInflater)
    }

    val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<CountryItem>()
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        with(listAdapter) {
            register(CountryItem::class.java, CountryItemBinder(this@SelectRoomListCountryActivity))
        }
        with(binding.recyclerView) {
            // With three columns, a list of seven codes fills two full rows and one row with a
            // single cell.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no animator, the notifyItemChanged calls in onCountrySelected redraw rows at
            // once instead of cross-fading them.
            itemAnimator = null
        }
    }

    override fun loadData() {
        super.loadData()
        // A missing list ends here, so nothing is submitted and the grid stays empty.
        val countries = countryList ?: return
        // For codes ["A", "B"] and selectedCountry "B", this yields [CountryItem("A", false),
        // CountryItem("B", true)].
        val list = countries.map { countryCode ->
            CountryItem(countryCode, countryCode == selectedCountry)
        }
        listAdapter.submitList(list)
    }

    override fun onCountrySelected(countryCode: String) {
        listAdapter.getCurrentList().forEachIndexed { index, it ->
            if (it is CountryItem) {
                // The match is checked first, so the tapped item is always marked even if it was
                // already selected, and any other marked item is cleared. Unmarked, untapped items
                // return false and are not redrawn.
                val changed = when {
                    it.countryCode == countryCode -> {
                        it.isSelected = true
                        true
                    }
                    it.isSelected -> {
                        it.isSelected = false
                        true
                    }
                    else -> false
                }
                if (changed) {
                    listAdapter.notifyItemChanged(index)
                }
            }
        }
        // The caller reads the code under "result_extra_selected_country".
        val data = Intent().apply {
            putExtra("result_extra_selected_country", countryCode)
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
