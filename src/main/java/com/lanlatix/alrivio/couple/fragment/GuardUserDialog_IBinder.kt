/*
 * Copies fragment arguments into GuardUserDialog's name and uid. The uid may arrive as a Long or
 * as a numeric String, and without arguments both keep their values.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class GuardUserDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as GuardUserDialog
        t.name = if (t.arguments == null) t.name else (t.arguments?.getString("guard_user_name"))
        val _uid = t.arguments?.getString("guard_user_uid")
        // A non-numeric uid string makes toLong throw.
        t.uid = t.arguments?.getLong("guard_user_uid", if (_uid != null) _uid.toLong() else t.uid) ?: t.uid
    }
}
