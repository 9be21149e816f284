/*
 * Shows the accept-invite dialog for an incoming single PK invite, run as a suspend block that
 * ignores its scope. It needs the current activity to be an AppCompatActivity, which provides the
 * fragment manager, and the route to return a dialog fragment; when either yields null, nothing is
 * shown.
 */
package com.lanlatix.alrivio.pk.manager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import kotlinx.coroutines.CoroutineScope

internal class SinglePKManagerHandleSinglePKInviteClosure(private val notify: SinglePKInviteNotify) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppUtil.getCurrentActivity().let {
            if (it is AppCompatActivity) {
                return@let it.supportFragmentManager
            } else {
                // Any other activity type gives null here, which skips the whole dialog step.
                return@let null
            }
        }?.let {
            (Router.getFragment("/pk/accept_single_pk") as BaseDialogFragment?)?.let { dialogFragment ->
                dialogFragment.arguments = Bundle().apply {
                    // The invite is attached as a Parcelable argument before show is called, so
                    // the dialog has it when it is created.
                    putParcelable("extra_single_pk_invite_notify", notify)
                }
                dialogFragment.show(it)
            }
        }
    }
}
