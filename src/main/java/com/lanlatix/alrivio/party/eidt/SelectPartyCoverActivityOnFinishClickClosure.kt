/*
 * Handles the result of uploading the queued local images. It first checks that the result is
 * complete, then copies each returned URL into the activity's status config as the cover or the
 * banner, clears the matching local field, and calls doEditOrCreate.
 */
package com.lanlatix.alrivio.party.eidt

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import toast.ToastUtil

internal class SelectPartyCoverActivityOnFinishClickClosure(

    private val toUploadList: MutableList<String>,

    private val activity: SelectPartyCoverActivity,

    private val toUploadCover: String?,

    private val toUploadBanner: String?

) : Function1<List<Pair<String, String>>, Unit> {

    override fun invoke(result: List<Pair<String, String>>) {

        // A size mismatch counts as a partial failure: loading is hidden, a toast is shown, and
        // nothing is saved or submitted. For example, two queued paths with one returned pair stop
        // here.
        if (result.size != toUploadList.size) {

            activity.hideLoading()

            ToastUtil.show(ResourceUtils.getString(R.string.common_file_partly_upload_fail))

            return

        }

        // Each pair is matched on its first element against the cover and banner paths. A pair
        // equal to both paths sets both fields, and a pair matching neither is ignored.
        result.forEach { pair ->

            if (pair.first == toUploadCover) {

                activity.statusInfo?.configInfo?.activityCover = pair.second

                activity.coverUrl = null

            }

            if (pair.first == toUploadBanner) {

                activity.statusInfo?.configInfo?.banner = pair.second

                activity.bannerUrl = null

            }

        }

        // This is reached only after the size check passes, so the edit or create step runs with
        // the uploaded URLs already stored.
        activity.doEditOrCreate()

    }

}
