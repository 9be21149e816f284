/*
 * Reports the device's operator codes and locale through CountryApi and keeps the user's country
 * data in step, all inside viewModelScope. After a successful report, the returned region becomes
 * the profile signature and getMyCountryInfo runs. That call saves the server's country code
 * locally and pushes country, region and flag into the profile.
 */
package com.lanlatix.alrivio.location.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.getSimOperator
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.location.constant.LocationInfoToJsonError
import com.lanlatix.alrivio.location.datasource.local.LocationLocalService
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.country.CountryApi
import kotlinx.coroutines.launch
import location.LocationInfo
import location.ReportLocationReq
import app.settings.Result2 as Result

class LocationViewModel : EmitViewModel() {

    /**
     * The API service is created on first access and reused; httpService is internal so the
     * closure class can call it too.
     */
    private val httpServiceLazy = lazy { App.instance.networkService.createService(CountryApi::class.java) }

    internal val httpService: CountryApi get() = httpServiceLazy.value

    fun getMyCountryInfo() {
        viewModelScope.launch {
            val loginUid = ProfileModule.getLoginUid()
            val request = httpService.getUserCountryInfos(listOf(loginUid))
            when (request) {
                is Result.Success -> {
                    val data = request.data.data
                    if (data != null) {
                        // A response without an entry for this uid ends the coroutine with nothing
                        // stored; a Failure below is likewise ignored.
                        val userCountryInfo = data.userCountryMap[loginUid] ?: return@launch
                        LocationLocalService.countryCode = userCountryInfo.country
                        ProfileModule.updateProfileField(userCountryInfo.country, userCountryInfo.region, userCountryInfo.countryFlag)
                    }
                }
                is Result.Failure -> {
                }
            }
        }
    }

    /**
     * Returns the LiveData at once; its single value arrives later from the launched coroutine.
     */
    fun reportLocation(): LiveData<Result<String>> {
        val liveData = MutableLiveData<Result<String>>()
        viewModelScope.launch {
            val simOperator = getSimOperator()
            // The SIM string yields a three-character MCC once it has 3 characters and the
            // remainder as MNC from 4 on, so "12345" gives mcc "123" and mnc "45"; shorter strings
            // leave a part empty.
            val mcc = if (simOperator.length >= 3) {
                simOperator.substring(0, 3)
            } else {
                ""
            }
            val mnc = if (simOperator.length >= 4) {
                simOperator.substring(3)
            } else {
                ""
            }

            val networkOperator = getNetworkOperator()
            val mcc1 = if (networkOperator.length >= 3) {
                networkOperator.substring(0, 3)
            } else {
                ""
            }
            // The network MNC takes chars 3 onward. For example, "310260" gives mcc1 "310" and
            // mnc1 "260".
            val mnc1 = if (networkOperator.length >= 5) {
                networkOperator.substring(3)
            } else {
                ""
            }
            val locationInfo = LocationInfo(
                null,
                null,
                App.instance.languageManager.countryCode,
                App.instance.languageManager.languageCode,
                mcc,
                mnc,
                mcc1,
                mnc1,
                ""
            )
            val json = locationInfo.toJson()

            // A null or empty JSON string stops here with a LocationInfoToJsonError failure, and
            // no request is sent.
            if (json.isNullOrEmpty()) {
                liveData.send(Result.Failure(LocationInfoToJsonError()))
                return@launch
            }
            val request = httpService.reportLocation(ReportLocationReq(locationInfo = json))
            when (request) {
                is Result.Success -> {
                    // The success value carries the reported JSON, not the server's reply.
                    liveData.send(Result.Success(json))
                    val data = request.data.data
                    if (data != null) {
                        data.region?.let {
                            ProfileModule.setSignature(it)
                        }
                    }
                    // This launches a second coroutine, so the country refresh finishes after the
                    // caller has already seen success.
                    getMyCountryInfo()
                }
                is Result.Failure -> {
                    liveData.send(request)
                }
            }
        }
        return liveData
    }
}
