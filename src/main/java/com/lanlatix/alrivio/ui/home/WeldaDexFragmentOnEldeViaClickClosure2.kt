package com.lanlatix.alrivio.ui.home

/**
 * No-op, so a mic-grab click triggers nothing here.
 */
internal object WeldaDexFragmentOnEldeViaClickClosure2 : () -> Unit {
    // Callback intentionally does nothing
    override fun invoke() {}
}
