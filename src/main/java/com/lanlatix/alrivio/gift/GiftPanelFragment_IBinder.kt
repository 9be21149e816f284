package com.lanlatix.alrivio.gift

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class GiftPanelFragment_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    // Without arguments the field keeps its current value; a non-numeric string argument makes
    // parseInt throw NumberFormatException.
    val thiz = target as GiftPanelFragment
    // A numeric string argument serves as the default for the int argument.
    thiz.fromScene = if (thiz.getArguments() != null) thiz.getArguments()!!.getInt("extra_from_scene", if (thiz.getArguments()?.getString("extra_from_scene") != null) Integer.parseInt(thiz.getArguments()?.getString("extra_from_scene")!!) else thiz.fromScene) else thiz.fromScene
  }
}
