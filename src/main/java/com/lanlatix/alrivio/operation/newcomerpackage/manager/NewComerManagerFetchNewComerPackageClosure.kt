/*
 * Fetches the newcomer package over HTTP. On success with data, it creates the routed dialog,
 * passes the data in a bundle and shows it on the given activity. The requested flag is set on any
 * successful response, even one without data, so it marks the request as done rather than as
 * shown. Failures do nothing.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.operation.newcomerpackage.datasource.local.NewComerLocaleService
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 拉取新人礼包活动数据
 */
internal class NewComerManagerFetchNewComerPackageClosure(
    private val manager: NewComerManager,
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(val result = manager.newComerHttpService.getNewComerPackage()){
            is Resource.Success ->{
                val response = result.data
                NewComerLocaleService.hadRequestedNewComerPackage = true
                val data = response.data
                if(data == null) return
                // A null from routing means no dialog is shown.
                val dialog = Router.createFragment("/operation/new_comer_package") as BaseDialogFragment?
                if(dialog == null) return
                val bundle =  Bundle()
                bundle.putParcelable("extra_new_comer_package_res", data)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager)
            }
            else ->{
            }
        }
    }
}
