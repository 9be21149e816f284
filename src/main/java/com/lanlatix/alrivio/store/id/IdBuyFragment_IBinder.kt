/*
 * Copies the fragment's launch arguments into its goodIdInfo, hasCustomizedId and isRenew
 * properties, and leaves each property as it is when the fragment has no arguments Bundle.
 */
package com.lanlatix.alrivio.store.id

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class IdBuyFragment_IBinder : ArgumentBinder {
    override fun bind(binderTarget: Any) {
        binderTarget as IdBuyFragment
        binderTarget.goodIdInfo = if (binderTarget.arguments == null) binderTarget.goodIdInfo else binderTarget.arguments?.getParcelable("extra_good_id_info")
        // A string argument, when present, supplies the fallback for the boolean lookup
        binderTarget.hasCustomizedId = if (binderTarget.arguments == null) binderTarget.hasCustomizedId else binderTarget.arguments?.getBoolean("extra_has_customized_id_info", if (binderTarget.arguments == null || binderTarget.arguments?.getString("extra_has_customized_id_info") == null) (binderTarget.hasCustomizedId == true) else java.lang.Boolean.parseBoolean(binderTarget.arguments?.getString("extra_has_customized_id_info")))
        binderTarget.isRenew = if (binderTarget.arguments == null) binderTarget.isRenew else binderTarget.arguments?.getBoolean("extra_is_renew", if (binderTarget.arguments == null || binderTarget.arguments?.getString("extra_is_renew") == null) (binderTarget.isRenew == true) else java.lang.Boolean.parseBoolean(binderTarget.arguments?.getString("extra_is_renew")))
    }
}
