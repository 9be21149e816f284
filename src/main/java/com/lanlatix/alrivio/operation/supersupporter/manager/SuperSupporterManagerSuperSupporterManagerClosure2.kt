/*
 * A factory function object that builds a new SuperSupporterManager on every call.
 */
package com.lanlatix.alrivio.operation.supersupporter.manager

internal object SuperSupporterManagerSuperSupporterManagerClosure2 : () -> SuperSupporterManager {

    override fun invoke(): SuperSupporterManager {
        return SuperSupporterManager()
    }
}
