package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class StoreFragment_IBinder : ArgumentBinder {
  @Suppress("DEPRECATION")
  override fun bindArguments(target: Any) {
    // Throws ClassCastException if bound to any other target.
    val t = target as StoreFragment

    // An int argument wins; otherwise its string form is parsed, else the current value is kept
    t.type =
                t.arguments?.run { getInt("extra_type", t.arguments?.getString("extra_type")?.toInt() ?: t.type) }
                    ?: t.type

    // Same rule as type; a non-numeric string throws NumberFormatException.
    t.goodType =
            t.arguments?.run { getInt("extra_good_type", t.arguments?.getString("extra_good_type")?.toInt() ?: t.goodType) }
                ?: t.goodType
  }
}
