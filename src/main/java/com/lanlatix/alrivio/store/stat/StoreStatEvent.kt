/*
 * Defines the "store_click" analytics event, with parameters for page, button, result, purchase
 * result and preview result. It also holds code enums for store pages and buttons. Callers build
 * the event with an action, set its parameters in apply and then call report().
 */
package com.lanlatix.alrivio.store.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.store.data.StoreGoodType

class StoreStatEvent(override val action: StatAction) : BaseStatEvent("store_click") {
    val page = EventParam("page")
    val btn = EventParam("btn")
    val result = EventParam("result")
    val purchaseResult = EventParam("purchase_result")
    val previewResult = EventParam("preview_result")

    enum class Page(override val value: String, val desc: String): StatAction {
        VEHICLE("1", "座驾"),
        FRAME("2", "相框"),
        THEME("3", "主题"),
        RING("4", "戒指"),
    }

    enum class Btn(override val value: String, val desc: String): StatAction {
        PURCHASE("4", "购买"),
        PREVIEW("5", "预览"),
    }

    companion object {
        /**
         * The when has no else branch, so every StoreGoodType must map to a Page and a new type
         * needs a case here.
         */
        fun toPage(goodType: StoreGoodType): Page = when(goodType) {
            StoreGoodType.CAR -> Page.VEHICLE
            StoreGoodType.FRAME -> Page.FRAME
            StoreGoodType.THEME -> Page.THEME
            StoreGoodType.RING -> Page.RING
        }
    }
}
