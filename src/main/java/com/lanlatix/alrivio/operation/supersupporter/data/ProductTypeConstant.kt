/*
 * Maps each product kind to a fixed integer code, numbered 0 to 16 in declaration order.
 */
package com.lanlatix.alrivio.operation.supersupporter.data

enum class ProductTypeConstant(val type: Int) {
    Coin(0),
    VIP(1),
    Theme(2),
    AvatarFrame(3),
    Car(4),
    EXP(5),
    Diamond(6),

    VIP1(7),
    VIP2(8),
    VIP3(9),
    VIP4(10),

    RoomGiftLevelSpeedup(11),
    GoodId(12),
    Gift(13),
    IntimacyExp(14),
    SuperGiftLotteryTicket(15),
    Ring(16),
}
