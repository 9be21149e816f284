package com.lanlatix.alrivio.room.migrab

// No-op action.
internal object EldeViaRoomFragmentExitDialogClosure2 : () -> Unit by {}
