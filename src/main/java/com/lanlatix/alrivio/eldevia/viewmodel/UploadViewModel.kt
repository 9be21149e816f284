/*
 * Loads two paged lists over HTTP and hands them to observers. Each fetch method sends a PageReq
 * with the given page number and size, and runs in the view model's coroutine scope. On a Success
 * result, it pushes the nested list into its own LiveData field.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.data.Record
import kotlinx.coroutines.launch
import protocol.PageReq
import protocol.UserAddRecord
import app.settings.Result2 as Resource
import service.MicGrabHttpService

class UploadViewModel : BaseViewModel() {

    private val eldeViaHttpService by lazy { App.instance.networkService.createService(MicGrabHttpService::class.java) }

    val songRecords = MutableLiveData<List<Record>>()

    val userAddRecords = MutableLiveData<List<UserAddRecord>>()

    fun getSongPage(pageNum: Long, pageSize: Long) {
        scope().launch {
            val result = eldeViaHttpService.getSongPage(PageReq(pageNum, pageSize))
            // Failures and responses without a list leave the LiveData unchanged, so observers
            // keep the previous page.
            if (result is Resource.Success) {
                result.data.data?.list?.let {
                    updateLiveData(songRecords, it)
                }
            }
        }
    }

    fun getUserAddRecord(pageNum: Long, pageSize: Long) {
        scope().launch {
            val result = eldeViaHttpService.getUserAddRecord(PageReq(pageNum, pageSize))
            if (result is Resource.Success) {
                result.data.data?.list?.let {
                    updateLiveData(userAddRecords, it)
                }
            }
        }
    }
}
