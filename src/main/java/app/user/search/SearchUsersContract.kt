/*
 * Activity result contract that opens the "/search" route with scene and tip extras and converts
 * the returned uid array into a SearchUsersResult.
 */
package app.user.search

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.router.RouterManager

class SearchUsersContract : ActivityResultContract<SearchUsersRequest, SearchUsersResult>() {

    override fun createIntent(context: Context, input: SearchUsersRequest): Intent {
        return RouterManager.createRequest(context, "/search")
            .withInt("extra_scene", input.scene)
            .withString("extra_tip", input.tip)
            .buildIntent()!!
    }

    /**
     * resultCode is ignored; a missing intent or a missing uid array yields an empty list, so a
     * result without data reports no users.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SearchUsersResult {
        intent ?: return SearchUsersResult(emptyList())
        val uidArray = intent.getLongArrayExtra("result_extra_uid_array")
        uidArray ?: return SearchUsersResult(emptyList())
        return SearchUsersResult(uidArray.toList())
    }
}
