package com.lanlatix.frame.base2

/**
 * 动态化特性接口
 */
interface ServiceProvider<T : ServiceProvider<T>> {

    /**
     * 获取到特性接口对应的实现
     */
    val service: T?

}
