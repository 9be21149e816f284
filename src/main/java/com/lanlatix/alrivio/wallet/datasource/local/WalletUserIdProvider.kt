/*
 * Supplies the current user's uid from ProfileManager, converted to a string on every call.
 */
package com.lanlatix.alrivio.wallet.datasource.local

import com.lanlatix.alrivio.profile.ProfileManager

internal object WalletUserIdProvider : () -> String {
    override fun invoke() = ProfileManager.getMyUid().toString()
}
