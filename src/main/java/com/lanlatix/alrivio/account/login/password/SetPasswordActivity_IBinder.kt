/*
 * Copies the extras of SetPasswordActivity's launch intent into its public fields. When the intent
 * is null, each field keeps its current value.
 */
package com.lanlatix.alrivio.account.login.password

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent

class SetPasswordActivity_IBinder : ArgumentBinder {
  /**
   * Any target that is not a SetPasswordActivity throws ClassCastException.
   */
  override fun bind(target: Any) {
    (target as SetPasswordActivity).also { activity ->
      activity.countryCode = if (activity.intent == null) activity.countryCode else activity.intent.getStringExtra("key_country_code")
      activity.phone = if (activity.intent == null) activity.phone else activity.intent.getStringExtra("key_phone")
      // The safe casts turn a missing extra, or an extra of another type, into null.
      activity.loginResult = if (activity.intent == null) activity.loginResult else (activity.intent.getParcelableExtra<Parcelable?>("key_login_result")) as? LoginResult
      activity.source = if (activity.intent == null) activity.source else activity.intent.getSerializableExtra("key_stat_source") as? AccountLoginStatEvent.Source
      activity.verifyCode = if (activity.intent == null) activity.verifyCode else activity.intent.getStringExtra("key_verify_code")
    }
  }
}
