/*
 * Copies the "extra_result_list" argument into the dialog's resultList: with no argument bundle
 * the current value stays, and a missing or non-list entry becomes null.
 */
package com.lanlatix.alrivio.eldevia.result

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.eldevia.data.EldeViaResultData
import java.io.Serializable

class EldeViaResultFullScreenDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as EldeViaResultFullScreenDialog
        target.resultList = (if (target.arguments == null) target.resultList else (fun(): ArrayList<EldeViaResultData>? {
            val __property_value: Serializable? = target.arguments?.getSerializable("extra_result_list")
            if (__property_value != null) {
                // Only the list type is checked here, since element types are erased at runtime.
                if (__property_value is ArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    return __property_value as ArrayList<EldeViaResultData>
                }
            }
            return null
        })())
    }
}
