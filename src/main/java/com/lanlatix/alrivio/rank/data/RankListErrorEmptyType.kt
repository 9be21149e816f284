/*
 * Names the two reasons a rank list can show nothing.
 */
package com.lanlatix.alrivio.rank.data

enum class RankListErrorEmptyType{
    ListEmpty, // 列表获取数据为空
    NetError  // 网络错误
}
