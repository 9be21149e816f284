/*
 * Fills RechargePackageFragment's source from its arguments bundle when bind is called with that
 * fragment.
 */
package com.lanlatix.alrivio.operation.rechargepackage

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RechargePackageFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as RechargePackageFragment
        target.source = target.arguments?.run {
            // An int stored under extra_source wins; otherwise a numeric string, then the current
            // source, then 0. With no arguments, source is left unchanged.
            getInt("extra_source", getString("extra_source")?.toInt() ?: target.source ?: 0)
        } ?: target.source
    }
}
