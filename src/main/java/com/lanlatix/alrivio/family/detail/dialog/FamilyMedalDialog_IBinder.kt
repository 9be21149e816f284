/*
 * Copies the FamilyMedal parcelable under "family_medal" from the dialog's arguments into
 * familyMedal, and keeps the current value when there are no arguments.
 */
package com.lanlatix.alrivio.family.detail.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.family.data.FamilyMedal

class FamilyMedalDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as FamilyMedalDialog
        // Without arguments the current value is kept
        dialog.familyMedal = if (dialog.arguments == null) {
            dialog.familyMedal
        } else {
            dialog.arguments?.getParcelable<FamilyMedal>("family_medal") as? FamilyMedal
        }
    }
}
