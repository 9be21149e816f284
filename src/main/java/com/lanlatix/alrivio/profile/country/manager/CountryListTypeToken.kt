package com.lanlatix.alrivio.profile.country.manager

import com.google.gson.reflect.TypeToken
import model.FamilyService

/**
 * 提供特定泛型类型，给 Gson 使用，防止类型擦除导致反序列化错误。
 */
class CountryListTypeToken : TypeToken<List<FamilyService>>() {}
