/*
 * Looks up the BriroNixViewModel2 scoped to the template's host activity through OperationModule,
 * and the result may be null.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel2

internal class BaseSeatsTemplateBriroNixViewModelClosure2(private val template: BaseSeatsTemplate<*, *>) : () -> BriroNixViewModel2? {
    override fun invoke() = OperationModule.getBriroNixViewModel(template.requireActivity())
}
