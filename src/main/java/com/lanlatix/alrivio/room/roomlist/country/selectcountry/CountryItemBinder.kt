package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.ItemSelectRoomListCountryBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import countrymodel.CountryItem
import java.util.Locale

/**
 * A cell of the country picker: the country's name in the device language, in the app colour when
 * it is the selected one; a tap reports the code.
 */
class CountryItemBinder(
    private val listener: CountrySelectListener
) : ItemViewDelegate<CountryItem, ViewBindingHolder<ItemSelectRoomListCountryBinding>>() {

    /**
     * Told the region code of the tapped cell.
     */
    interface CountrySelectListener {
        fun onCountrySelected(countryCode: String)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<ItemSelectRoomListCountryBinding> {
        return ViewBindingHolder(ItemSelectRoomListCountryBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemSelectRoomListCountryBinding>, item: CountryItem) {
        val binding = holder.binding
        val name = Locale("", item.countryCode).displayCountry
        binding.tvCountryName.text = name.ifEmpty { item.countryCode }
        binding.root.isSelected = item.isSelected
        binding.tvCountryName.setTextColor(
            ResourceUtils.getColor(if (item.isSelected) R.color.color_app_main else R.color.color_222222)
        )
        binding.root.setOnClickListener { listener.onCountrySelected(item.countryCode) }
    }
}
