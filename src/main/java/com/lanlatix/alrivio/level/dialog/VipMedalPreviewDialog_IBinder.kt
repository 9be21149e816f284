package com.lanlatix.alrivio.level.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class VipMedalPreviewDialog_IBinder : ArgumentBinder {
  // Reads the VIP level from the arguments, stored either as an int or as a numeric string.
  override fun injectArguments(target: Any) {
    val fragment = target as VipMedalPreviewDialog
    val args = fragment.arguments
    // The int lookup falls back to the string value, then the current level, then 0; a non-numeric
    // string throws NumberFormatException.
    fragment.level = if (args == null) fragment.level else args.getInt("extra_vip_level", args.getString("extra_vip_level")?.toInt() ?: (fragment.level ?: 0))
  }
}
