/*
 * Serializes a held country list to JSON and stores the text through the local country service,
 * run as a suspending function over a coroutine scope.
 */
package com.lanlatix.alrivio.profile.country.manager

import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.profile.country.datasource.CountryLocalService
import kotlinx.coroutines.CoroutineScope
import model.FamilyService

/**
 * 将国家列表序列化后保存到本地。
 */
internal class CountryManagerSaveLocalCountriesClosure2(
    val countires: List<FamilyService>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val s = countires.toJson()
        // A null JSON result is stored as an empty string, so setCountries always receives
        // non-null text.
        CountryLocalService.instance.setCountries(s ?: "")
    }
}
