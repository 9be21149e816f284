/*
 * Fetches the user decor view model tied to the template's activity through ProfileManager; the
 * result is nullable, so callers must handle its absence.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2

internal class BaseSeatsTemplateUserDecorViewModelClosure2(
    val template: BaseSeatsTemplate<*, *>
) : Function0<UserDecorViewModel2?> {
    override fun invoke(): UserDecorViewModel2? {
        return ProfileManager.getUserDecorViewModel(template.requireActivity())
    }
}
