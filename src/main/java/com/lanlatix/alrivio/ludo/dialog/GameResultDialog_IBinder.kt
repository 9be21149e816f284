package com.lanlatix.alrivio.ludo.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.data.GameResultDialogData

// Copies the dialog's arguments into its fields; without arguments the current value is kept.
internal class GameResultDialog_IBinder : ArgumentBinder {
  @Suppress("UNCHECKED_CAST")
  override fun bind(target: Any) {
    val dialog = target as GameResultDialog
    // With arguments present, a missing or non-matching "extra_result_data" entry sets the field
    // to null instead of keeping the old value.
    dialog.resultData = if(dialog.arguments==null) dialog.resultData else (dialog.arguments?.getParcelable<GameResultDialogData>("extra_result_data"))as? GameResultDialogData
  }
}
