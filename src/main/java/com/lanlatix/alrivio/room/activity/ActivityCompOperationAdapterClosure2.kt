/*
 * Supplies a new OperationAdapter that starts with an empty list.
 */
package com.lanlatix.alrivio.room.activity

import operation.OperationAdapter

internal object ActivityCompOperationAdapterClosure2 : Function0<OperationAdapter> {
    override fun invoke(): OperationAdapter = OperationAdapter(emptyList())
}
