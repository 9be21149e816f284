/*
 * Keeps an in-memory country list and sends copies of it to registered listeners on the UI
 * dispatcher. getCountryConfig is the entry point: under a mutex it picks a network fetch or the
 * locally stored JSON, either of which fills the shared countries list, and then notifies
 * listeners. The manager is itself a CoroutineScope backed by its private scope, so a plain launch
 * runs on the IO dispatcher unless another dispatcher is given.
 */
package com.lanlatix.alrivio.profile.country.manager

import android.util.Log
import com.lanlatix.frame.aab.util.getString
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.country.datasource.CountryLocalService
import com.lanlatix.alrivio.profile.data.CountryLocalCountriesEmptyError
import countrydata.CountryConfigRequest
import countrydata.CountryItem
import countrydata.CountryRequestItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import listener.CountryListener
import logging.logResult
import app.util.ThreadSafeList as ListenerList
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2

class CountryManager : CountryService, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the manager's other coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io())

    /**
     * Serializes getCountryConfig runs so two calls cannot fill countries at the same time.
     */
    private val countryConfigMutex = Mutex()

    override fun getCountryName(countryCode: String): String {
        // Looks the code up as a string resource in the package name with ".profile" appended; an
        // unknown code gives 0, so "XX" comes back as "XX".
        val identifier = AppUtil.getApplication().resources
            .getIdentifier(countryCode, "string", "${AppUtil.getApplication().packageName}.profile")
        if (identifier == 0) return countryCode
        return getString(identifier)
    }

    internal var countries: ArrayList<CountryItem> = ArrayList()

    /**
     * Only the local load fills this map, keyed by each item's code.
     */
    internal val countriesByCode = HashMap<String, CountryItem>()

    internal var listeners = ListenerList<CountryListener>()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    internal val profileHttpService by lazy(CountryManagerProfileHttpServiceClosure2)

    override fun selectCountry(countryCode: String) {
        // Leaves the stored list unchanged and only tells listeners, on the UI dispatcher.
        launch(Dispatcher.ui()) {
            listeners.dispatch(CountryManagerOnCountrySelectClosure1x1(countryCode))
        }
    }

    override fun addListener(l: CountryListener) {
        listeners.add(l)
    }

    override fun removeListener(l: CountryListener) {
        listeners.remove(l)
    }

    override fun getCountryConfig(forceNet: Boolean) {
        launch {
            // return@launch also exits withLock, which releases the mutex on that exit.
            countryConfigMutex.withLock {
            // 优先请求网络.
            if (forceNet) {
                // With forceNet the remote list is tried first, and a failure falls through to the
                // local path.
                val resource = getRemoteCountryConfig()
                if (resource is Resource2.Success) {
                    notifyCountries(copyCountries())
                    return@launch
                }
            }

            // 请求本地数据库
            if (countries.isEmpty()) {
                // Reached only when nothing is cached yet. With forceNet false, the local load
                // runs and then a remote fetch if it fails; with forceNet true and the remote
                // already failed, only the local load runs. If every source fails, listeners still
                // get the current list, which may be empty.
                val result = loadLocalCountries()
                if (result is Resource2.Success) {
                    notifyCountries(copyCountries())
                    return@launch
                }

                if (!forceNet) {
                    // 获取网络数据.
                    val remoteResult = getRemoteCountryConfig()
                    if (remoteResult is Resource2.Success) {
                        notifyCountries(copyCountries())
                        return@launch
                    }
                }
            }

            // 通知业务方.
            notifyCountries(copyCountries())
            }
        }
    }

    /**
     * Returns a new list, so listeners never hold the mutable countries field itself.
     */
    internal suspend fun copyCountries(): List<CountryItem> = withContext(Dispatcher.io()) {
        val list = ArrayList<CountryItem>()
        list.addAll(countries)
        list
    }

    internal suspend fun getRemoteCountryConfig(): Resource2<List<CountryItem>> {
        val countriesResult = withContext<Resource2<List<CountryItem>>>(Dispatcher.io()) {
            // The request carries the ids and names already held plus the current language code,
            // so on a first call the list is empty.
            val countryItemList = countries.map { CountryRequestItem(it.id, it.name) }.toList()
            val rlt = profileHttpService.getCountryConfig(
                CountryConfigRequest(countryItemList, getLanguageManager().getLanguageCode())
            )
            // A result that is neither Success nor Failure becomes a Failure with a default
            // ErrorInfo.
            if (rlt !is Resource2.Success) {
                if (rlt is Resource2.Failure) return@withContext rlt
                return@withContext Resource2.Failure(ErrorInfo())
            }

            // A success whose payload is null is still reported as a failure.
            val finalData = rlt.data.data ?: return@withContext Resource2.Failure(NetworkResDataNullError())

            updateCountries(finalData.countries)
            Resource2.Success(finalData.countries)
        }

        // Logs every outcome under "tag_country" before returning it.
        logResult("tag_country", "getRemoteCountryConfig", countriesResult)
        return countriesResult
    }

    internal suspend fun updateCountries(list: List<CountryItem>) {
        withContext(Dispatcher.io(), CountryManagerUpdateCountriesClosure2(list, this))
    }

    internal suspend fun loadLocalCountries(): Resource2<List<CountryItem>> {
        val result = withContext<Resource2<List<CountryItem>>>(Dispatcher.io()) {
            val countriesStr = CountryLocalService.instance.getCountries2()

            val list: List<CountryItem>? = try {
                getGson().fromJson(countriesStr, CountryListTypeToken().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }

            // A parse error and a missing or empty string both end here as
            // CountryLocalCountriesEmptyError.
            if (list.isNullOrEmpty()) return@withContext Resource2.Failure(CountryLocalCountriesEmptyError())

            // Items are added only when nothing is cached, so a list already filled, for example
            // by a remote fetch, is neither overwritten nor duplicated.
            if (countries.isEmpty()) {
                list.forEach {
                    countries.add(it)
                    countriesByCode[it.code] = it
                }
            }

            notifyCountries(copyCountries())
            // Wraps the shared countries list itself, not a copy.
            Resource2.Success(countries)
        }

        logResult("tag_country", "loadLocalCountries", result)
        return result
    }

    internal fun notifyCountries(list: List<CountryItem>) {
        // Listener callbacks run on the UI dispatcher whatever thread calls this.
        launch(Dispatcher.ui()) {
            listeners.dispatch(CountryManagerNotifyCountriesClosure1x1(list))
        }
    }

    internal suspend fun saveLocalCountries(list: List<CountryItem>) {
        withContext(Dispatcher.io(), CountryManagerSaveLocalCountriesClosure2(list))
    }
}
