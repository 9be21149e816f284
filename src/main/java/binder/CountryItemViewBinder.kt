/*
 * Acts as the delegate for Country rows. The CountrySelectCallback does two jobs: it supplies the
 * search keyword, which is read on every bind, and it receives the tapped country. The calling
 * code comes from libphonenumber's region lookup on Country.code. highlight colours the first
 * case-insensitive match of the trimmed keyword in the shown name. Because the keyword is read at
 * bind time, highlights follow a new keyword only after the rows are rebound.
 */
package binder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CountryItemBinding
import callback.CountrySelectCallback
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.aab.util.ResourceUtils
import country.Country
import java.util.Locale

/**
 * A row of the country picker: flag, name (the search keyword highlighted) and calling code; a
 * tap selects the country.
 */
class CountryItemViewBinder(
    private val callback: CountrySelectCallback
) : ItemViewDelegate<Country, ViewBindingHolder<CountryItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<CountryItemBinding> {
        return ViewBindingHolder(CountryItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<CountryItemBinding>, item: Country) {
        val binding = holder.binding
        binding.ivFlag.setImageUrl(item.flagUrl())
        // localName is shown unless it is empty, in which case englishName is shown.
        binding.tvName.text = highlight(item.localName.ifEmpty { item.englishName }, callback.getSearchKeyword())
        val callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(item.code)
        // getCountryCodeForRegion returns 0 for a region it does not know, and that case shows
        // empty text instead of "+0".
        binding.tvCode.text = if (callingCode == 0) "" else "+$callingCode"
        binding.root.setOnClickListener { callback.onCountrySelect(item) }
    }

    private fun highlight(name: String, keyword: String): CharSequence {
        // A blank keyword returns the plain name without any span.
        if (keyword.isBlank()) return name
        // The match is found in lowercased copies. For example, the name "United States" with the
        // keyword " sta " trims to "sta", which is found at index 7, so the span covers 7 to 10,
        // the letters "Sta".
        val start = name.lowercase(Locale.getDefault()).indexOf(keyword.trim().lowercase(Locale.getDefault()))
        // If the keyword does not occur in the name, the name is returned unstyled.
        if (start < 0) return name
        return SpannableString(name).apply {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end of the match is not
            // coloured.
            setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_app_main)),
                start,
                start + keyword.trim().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
