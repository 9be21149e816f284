/*
 * Copies the family_id argument into the fragment's familyId, reading it as a long, else parsing a
 * string, and keeps the current value without arguments.
 */
package com.lanlatix.alrivio.party.square

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

@Suppress("UNCHECKED_CAST", "DEPRECATION") class FamilyPartySquareFragment_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val finder = target as FamilyPartySquareFragment
        finder.familyId = if (finder.arguments == null) finder.familyId else finder.arguments?.getLong("family_id", finder.arguments?.getString("family_id")?.toLong() ?: finder.familyId) ?: 0L
    }
}
