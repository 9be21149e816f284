package com.lanlatix.alrivio.wallet.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2 as Resource

/**
 * The coin balance a screen shows and asks for.
 */
interface WalletViewModel2 {
    val coinCountLiveData: LiveData<Resource<Int>>

    fun getMyCoinCount()
}
