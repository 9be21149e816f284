package com.lanlatix.alrivio.ludo.mode

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.data.LudoGameMode

// Copies the fragment's arguments into its fields; without arguments the current value is kept.
internal class LudoGameModeSelectFragment_IBinder : ArgumentBinder {
  @Suppress("UNCHECKED_CAST")
  override fun bind(target: Any) {
    val fragment = target as LudoGameModeSelectFragment
    // With arguments present, a missing or non-LudoGameMode "extra_mode" entry sets mode to null.
    fragment.mode = if(fragment.arguments==null) fragment.mode else (fragment.arguments?.getSerializable("extra_mode"))as? LudoGameMode
  }
}
