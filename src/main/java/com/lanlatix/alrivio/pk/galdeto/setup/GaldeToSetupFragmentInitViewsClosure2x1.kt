/*
 * A no-argument callback that cancels the PK through the fragment it holds.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

internal class GaldeToSetupFragmentInitViewsClosure2x1(private val fragment: GaldeToSetupFragment) : () -> Unit {
    override fun invoke() {
        fragment.cancelPK()
    }
}
