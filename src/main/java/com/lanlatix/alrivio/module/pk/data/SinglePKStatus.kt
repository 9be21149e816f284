/*
 * Named PK lifecycle states, each tied to the integer code it is built with.
 */
package com.lanlatix.alrivio.module.pk.data

enum class SinglePKStatus(
    val status: Int
){

    //匹配中
    Matching(0),

    //PK中
    PKing(1),

    //PK结束
    PKOver(2),

    //PK受邀人拒绝
    PKRejected(3),

    //PK发起人取消
    PKCanceled(4),

    ;

    companion object{
        fun fromStatus(status: Int):SinglePKStatus?{
            // A linear scan over the entries; codes with no match, such as 5 or -1, return null.
            return entries.find { it.status == status }
        }
    }
}
