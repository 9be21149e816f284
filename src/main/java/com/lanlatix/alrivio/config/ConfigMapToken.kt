package com.lanlatix.alrivio.config

import com.google.gson.reflect.TypeToken

/**
 * 全局配置缓存的 Gson 反序列化类型
 */
class ConfigMapToken : TypeToken<HashMap<Int, List<String>>>()
