package net.talrabex

import app.settings.Result2

/**
 * Implementations receive the start and end times of each request, so the request duration is
 * endTime - startTime.
 */
interface StatReporter {

    /**
     * 统计结果上报接口
     *
     * @param url 域名
     * @param startTime 当前请求开始时间
     * @param endTime 当前请求结束时间
     * @param result 试图请求的数据结果
     */
    fun reportStat(url: String, startTime: Long, endTime: Long, result: Result2<*>)
}
