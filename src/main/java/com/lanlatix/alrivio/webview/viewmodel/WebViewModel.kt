/*
 * Loads the BS config through an HTTP service looked up via App.instance.walle() and emits the
 * outcome into a LiveData that the caller supplies. The work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.lanlatix.alrivio.webview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.webview.game.BsConfig
import bsapi.BsHttpService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class WebViewModel : BaseViewModel() {

    /**
     * The lookup happens on the first getBSConfig call, not when the ViewModel is built.
     */
    private val bsHttpService: BsHttpService by lazy {
        App.instance.walle().getService(BsHttpService::class.java)
    }

    fun getBSConfig(liveData: LiveData<Resource2<BsConfig>>) {
        viewModelScope.launch {
            val resource = bsHttpService.getBsConfig().let {
                when (it) {
                    is Resource2.Success -> {
                        // A successful response with a null data() payload becomes a Failure with
                        // CommonDataNullError, so observers never receive a Success without a
                        // config.
                        val data = it.data.data()
                        if (data == null) {
                            Resource2.Failure(CommonDataNullError())
                        } else {
                            Resource2.Success(data)
                        }
                    }

                    is Resource2.Failure -> {
                        it
                    }
                }
            }

            emit(liveData, resource)
        }
    }
}
