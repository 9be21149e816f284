/*
 * Copies the serialized result list from the dialog's arguments into resultList.
 */
package com.lanlatix.alrivio.eldevia.result

@androidx.annotation.Keep
class EldeViaResultDialog_IBinder : com.lanlatix.frame.router.RouterBinder {
    override fun bind(target: Any) {
        (target as EldeViaResultDialog).let {
            // Without arguments the current list is kept; a missing or wrongly typed entry yields
            // null.
            it.resultList = (if (it.arguments == null) it.resultList else it.arguments?.getSerializable("extra_result_list")) as? java.util.ArrayList<com.lanlatix.alrivio.eldevia.data.EldeViaResultData>
        }
    }
}
