package com.lanlatix.alrivio.profile.data

import error.AppError as ErrorInfo

/**
 * 国家列表本地缓存为空的错误信息类。
 */
public class CountryLocalCountriesEmptyError : ErrorInfo()
