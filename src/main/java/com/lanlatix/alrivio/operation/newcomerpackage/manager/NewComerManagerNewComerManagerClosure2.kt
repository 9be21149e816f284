/*
 * Supplies a new NewComerManager as the initializer for the top-level lazy.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.manager

internal object NewComerManagerNewComerManagerClosure2 : () -> NewComerManager {
    override fun invoke(): NewComerManager {
        return NewComerManager()
    }
}
