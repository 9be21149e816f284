/*
 * Handles the result of starting the mic charm PK. Success calls the fragment's
 * showCloseMicCharmPK, and failure shows the error.
 */
package com.lanlatix.alrivio.game.miccharmpk

import ui.toast.showFailure as showError
import app.settings.Result2 as Resource2

internal class MicCharmPKFragmentStartMicCharmPKClosure1x1(private val fragment: MicCharmPKFragment) : (Resource2<*>) -> Unit {
    override fun invoke(result: Resource2<*>) {
        when (result) {
            is Resource2.Success -> {
                fragment.showCloseMicCharmPK()
            }
            is Resource2.Failure -> {
                // Display is delegated to the imported showFailure extension, aliased here as
                // showError.
                result.showError()
            }
        }
    }
}
