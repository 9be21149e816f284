/*
 * Merges an incoming country list into the manager's country list and its by-code index, keeping
 * both in step on every change. Offline entries are removed, unknown codes are added, and an entry
 * with a higher version replaces the local one. Only when at least one change happened does it
 * save the list and then notify listeners.
 */
package com.lanlatix.alrivio.profile.country.manager

import com.lanlatix.alrivio.profile.data.CountryStatus
import kotlinx.coroutines.CoroutineScope
import model.FamilyService

/**
 * 国家列表更新主体：将新的数据合并到本地列表与索引，有变化时持久化并通知。
 */
internal class CountryManagerUpdateCountriesClosure2(
    val newCountryList: List<FamilyService>,
    val manager: CountryManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var changed = false
        for (c in newCountryList) {
            val local = manager.countriesByCode[c.countryCode]
            // An offline status removes an existing entry, but an offline code not held locally is
            // skipped rather than added.
            if (c.status == CountryStatus.OFFLINE.status) {
                // 下线：从列表与索引中移除
                if (local != null) {
                    manager.countries.remove(local)
                    manager.countriesByCode.remove(c.countryCode)
                    changed = true
                }
                continue
            }
            if (local == null) {
                // 新增
                manager.countries.add(c)
                manager.countriesByCode[c.countryCode] = c
                changed = true
            } else if (local.version < c.version) {
                // 更新版本号更大则替换
                manager.countries.remove(local)
                // Only a strictly greater version replaces: local version 3 with incoming 5 is
                // replaced, while incoming 3 or lower keeps the local entry.
                manager.countriesByCode.remove(local.countryCode)
                manager.countries.add(c)
                manager.countriesByCode[c.countryCode] = c
                changed = true
            }
        }
        if (changed) {
            // Saving comes before notifying, and listeners receive what loadLocalCountries returns
            // rather than the in-memory list.
            manager.saveLocalCountries(manager.countries)
            manager.notifyCountries(manager.loadLocalCountries())
        }
    }
}
