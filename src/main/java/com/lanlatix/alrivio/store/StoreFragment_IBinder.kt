package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class StoreFragment_IBinder : ArgumentBinder {
  @Suppress("DEPRECATION")
  override fun bind(target: Any) {
    // Throws ClassCastException if bound to any other target.
    val t = target as StoreFragment

    // An int argument wins; otherwise its string form is parsed, else the current value is kept
    t.setType(
                t.arguments?.run { getInt("extra_type", t.arguments?.getString("extra_type")?.toInt() ?: t.getType()) }
                    ?: t.getType())

    // Same rule as type; a non-numeric string throws NumberFormatException.
    t.setGoodType(
            t.arguments?.run { getInt("extra_good_type", t.arguments?.getString("extra_good_type")?.toInt() ?: t.getGoodType()) }
                ?: t.getGoodType())
  }
}
