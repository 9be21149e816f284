/*
 * Copies uid, cpUid and status from the fragment's arguments bundle into its fields when bind gets
 * that fragment; a target of any other type makes the cast throw. With no arguments, each field
 * keeps its current value.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LoveHouseHasCoupleFragment_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val fragment = target as com.lanlatix.alrivio.couple.fragment.LoveHouseHasCoupleFragment
    fragment.uid = if (fragment.arguments == null) {
    fragment.uid
    } else {
    // Accepts the id stored as a Long or as a numeric String: a String is parsed first and passed
    // as getLong's default, so "42" yields 42. A missing key keeps the field, and a non-numeric
    // String throws.
    fragment.arguments?.getLong("extra_cp_uid", if (fragment.arguments?.getString("extra_cp_uid") != null ) fragment.arguments?.getString("extra_cp_uid")!!.toLong() else fragment.uid) ?: 0L
    }
    fragment.cpUid = if (fragment.arguments == null) {
    fragment.cpUid
    } else {
    fragment.arguments?.getLong("/love_house_cp_uid", if (fragment.arguments?.getString("/love_house_cp_uid") != null ) fragment.arguments?.getString("/love_house_cp_uid")!!.toLong() else fragment.cpUid) ?: 0L
    }
    fragment.status = if (fragment.arguments == null || fragment.arguments == null ) {
    fragment.status
    } else {
    // The int is read in the same two formats; a missing key leaves status unchanged.
    fragment.arguments?.getInt("love_house_status", if (fragment.arguments?.getString("love_house_status") != null ) fragment.arguments?.getString("love_house_status")!!.toInt() else fragment.status)!!
    }
  }
}
