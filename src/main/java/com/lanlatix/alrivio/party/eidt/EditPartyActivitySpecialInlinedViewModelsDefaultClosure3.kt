/*
 * Produces the CreationExtras for a ViewModel lookup as a function object, preferring the caller's
 * producer and otherwise using the activity's default extras.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 通用 Extras 解析工具
 *
 * - `extrasProducer`：调用方传入的 extras 提供者，返回非空时复用该实例。
 * - `thisViewModels`：锚定的 [ComponentActivity]，作为兜底 extras 来源。
 *
 * 优先级：`extrasProducer` ▶ `thisViewModels.defaultViewModelCreationExtras`
 */
class EditPartyActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The producer's return type is non-null, so the fallback is used only when no producer was
     * passed; the producer is called on each invocation.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
