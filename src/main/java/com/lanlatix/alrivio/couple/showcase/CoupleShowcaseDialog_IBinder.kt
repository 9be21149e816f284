/*
 * Copies the extras extra_uid, extra_cp_level and extra_cp_uid from a CoupleShowcaseDialog's
 * arguments into its fields, leaving each field as it is when there are no arguments.
 */
package com.lanlatix.alrivio.couple.showcase

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class CoupleShowcaseDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        target as CoupleShowcaseDialog
        val args = target.arguments
        if (args == null) {
            //ignore
        } else {
            // An extra stored as a Long wins through getLong, since getString then returns null.
            // An extra stored as a String falls back to its parsed value, so "42" gives 42, and a
            // non-numeric string throws NumberFormatException.
            val value = args.getString("extra_uid")?.toLong() ?: target.userUid
            target.userUid = args.getLong("extra_uid", value)
        }
        val args1 = target.arguments
        if (args1 == null) {
            //ignore
        } else {
            val value = args1.getString("extra_cp_level")?.toInt() ?: target.level
            target.level = args1.getInt("extra_cp_level", value)
        }
        val args2 = target.arguments
        if (args2 == null) {
            //ignore
        } else {
            val value = args2.getString("extra_cp_uid")?.toLong() ?: target.cpUid
            target.cpUid = args2.getLong("extra_cp_uid", value)
        }
    }
}
