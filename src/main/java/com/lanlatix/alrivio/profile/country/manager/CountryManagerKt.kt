/*
 * Exposes a single shared country manager, built lazily on first access.
 */
@file:JvmName("CountryManagerKt")

package com.lanlatix.alrivio.profile.country.manager

/** 国家管理器单例（惰性初始化） */
public val countryManager: ICountryManager by lazy {
    CountryManager()
}
