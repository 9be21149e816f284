/*
 * Keeps a country list fetched once through loginManager, gives each country a display name in the
 * device language, and publishes either the full list or a filtered subset through countryList,
 * while selectedCountry carries the user's pick. Call getAllCountries first: the count, lookup and
 * search methods read the cached countries list, which stays empty until a fetch succeeds. Later
 * calls to getAllCountries replay the cache without a new request.
 */
package com.lanlatix.alrivio.account.login.countryselect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.login.manager.loginManager
import country.Country
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import java.util.Locale

class CountrySelectViewModel : BaseViewModel() {

    /**
     * Shows either the full cache or the latest search result; it is exposed read-only and written
     * through emit2.
     */
    val countryList: LiveData<List<Country>> = MutableLiveData()
    val selectedCountry: LiveData<Country> = MutableLiveData()

    /**
     * Filled only by a successful fetch and replaced as a whole, never appended to.
     */
    private var countries : MutableList<Country> = mutableListOf()

    val countryCount: Int
        get() = countries.size

    fun hasCountryCode(code: String?): Boolean {
        // Null never matches; other codes must match exactly, case included.
        if (code == null) return false
        return countries.any { it.code == code}
    }

    fun selectCountry(country: Country) {
        emit2(selectedCountry, country)
    }

    fun findCountry(code: String?): Country? {
        // Returns the first match or null, and passes null straight into the comparison.
        return countries.firstOrNull { it.code == code }
    }

    // 判断是否为港澳台
    fun isGreaterChinaRegion(locale: String?): Boolean {
        // ["HK","MO","TW"]
        return "TW" == locale || "MO" == locale || "HK" == locale
    }

    /**
     * Mutates the given Country in place. localName starts as englishName and is replaced by the
     * region's display name in the default locale when the JVM knows the code.
     */
    private fun formatCountry(country: Country) : Country {
        country.localName = country.englishName

        Locale("", country.code).displayCountry.let {
            if (it.isNotEmpty()) {
                country.localName = it
            }
        }

        if (isGreaterChinaRegion(country.code)) {
            Locale("","CN").displayCountry.let {
                if (it.isNotEmpty()) {
                    country.localName = "${it}/${country.localName}"
                }
            }

            // For the HK, MO and TW codes, an English name E becomes "China/E", so sorting by
            // englishName places these entries among names starting with C.
            country.englishName = "China/${country.englishName}"
        }
        return country
    }

    fun getAllCountries(): LiveData<Resource<List<Country>>> {
        val result = MutableLiveData2<Resource<List<Country>>>()
        scope().launch {
            // Cache hit: both outputs get the cached list and no request is made.
            if (countries.isNotEmpty()) {
                emit2(countryList, countries)
                emit2(result, Resource.Success(countries))
                return@launch
            }
            val res = loginManager().requestCountries(loginManager().cacheKey(), App.instance.deviceIdService.getCachedDeviceId())
            when (res) {
                is Resource.Success -> {
                    // Null data leaves an empty cache, so the next call fetches again. Formatting
                    // runs before the sort, so the prefixed names are sorted too.
                    countries = res.data.data?.map { formatCountry(it)}?.sortedBy { it.englishName }?.toMutableList() ?: mutableListOf()
                    emit2(countryList, countries)
                    emit2(result, Resource.Success(countries))
                }
                is Resource.Failure -> {
                    // The failure is forwarded as is and the cache is left unchanged.
                    emit2(result, res)
                }
            }
        }
        // Returned at once; the coroutine fills it later.
        return result
    }

    fun searchCountries(searchText: String) {
        if (searchText.isEmpty()) {
            emit2(countryList, countries)
            return
        }
        // The local name is lowercased with the default locale and the English name with
        // Locale.US, so locale-specific case rules affect only the local name.
        val loweredText = searchText.lowercase(Locale.getDefault())
        val loweredTextEn = searchText.lowercase(Locale.US)
        val filteredCountries = countries.filter { country ->
            if (country.localName.lowercase(Locale.getDefault()).contains(loweredText)) {
                return@filter true
            }
            if (country.englishName.lowercase(Locale.US).contains(loweredTextEn)) {
                return@filter true
            }
            if (country.alias.contains(loweredTextEn)) {
                return@filter true
            }
            false
        }
        // Only the displayed list changes; countryCount and the lookups still use the full cache.
        emit2(countryList, filteredCountries)
    }

}
