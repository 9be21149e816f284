/*
 * Describes one statistics event named recharge_money_gold, whose action the caller supplies as
 * any StatAction. The event exposes a fixed set of EventParam keys for the details of a recharge,
 * and three nested enums supply coded values: Action for the payment step, Btn for the tapped
 * button and Type for the payment channel.
 */
package com.lanlatix.alrivio.wallet.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class PayStatEvent(override val action: StatAction) : BaseStatEvent("recharge_money_gold") {
    val btnKey = EventParam("btn")
    val typeKey = EventParam("type")
    val amountKey = EventParam("amount")
    val currencyKey = EventParam("currency")
    val resultKey = EventParam("result")
    val codeKey = EventParam("code")
    val transactionIdKey = EventParam("transaction_id")
    val externalOrderIdKey = EventParam("external_order_id")
    val idKey = EventParam("id")
    val opKey = EventParam("op")
    val sourceKey = EventParam("source")
    val reasonKey = EventParam("reason")

    /**
     * Each constant carries the value string required by StatAction plus a readable description
     * that only getDesc exposes.
     */
    enum class Action(override val value: String, private val desc: String) :
        StatAction {
        GET_RECHARGE_LIST("get_recharge_list", "获取后台充值套餐"),
        GET_THIRD_SKU_LIST("get_third_sku_list", "获取三方充值套餐"),
        CREATE_ORDER("create_order", "后台下单"),
        PAY("pay", "支付"),
        VERIFY_ORDER("verify_order", "验证订单"),
        CONSUME_ORDER("consume_order", "消费订单"),
        QUERY_PURCHASE("query_purchase", "查询订单");

        fun getDesc(): String = desc
    }

    enum class Btn(override val value: String, private val desc: String) : StatAction {
        FAQ("1", "FAQ"),
        HISTORY("2", "充值历史"),
        RECHARGE("3", "充值档次按钮");

        fun getDesc(): String = desc
    }

    /**
     * Type values are numeric strings from "1" to "7", one for each payment channel.
     */
    enum class Type(override val value: String, private val desc: String) : StatAction {
        GOOGLE("1", "谷歌支付"),
        ARTIFICIAL("2", "人工发放"),
        FAWRY("3", "FAWRY"),
        VISA("4", "VISA"),
        BENEFIT("5", "BENEFIT"),
        KNET("6", "KNET"),
        MADA("7", "MADA");

        fun getDesc(): String = desc
    }
}
