/*
 * Each constant carries a lowercase string in from, e.g. MATCH maps to "match".
 */
package com.lanlatix.alrivio.call.data

enum class JoinCallFrom(val from: String) {

    /**
     * 匹配
     */
    MATCH("match"),

    /**
     * 深度链接
     */
    DEEPLINK("deeplink"),

    /**
     * 重新入房
     */
    REJOIN("rejoin")

}
