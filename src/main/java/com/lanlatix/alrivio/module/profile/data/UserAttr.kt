package com.lanlatix.alrivio.module.profile.data

/**
 * Attr numbers skip from 8 to 17, so they are not contiguous.
 */
enum class UserAttr(val attr: Int) {
    Basic(1),
    Country(2), //国家
    Vip(3),//vip
    GoodId(4), //靓号
    New(5),  //新用户
    Device(6), //设备
    HighPotential(7), //高潜用户信息
    CurrencySeller(8), //币商
    ActivityTag(17)//活动员工
}
