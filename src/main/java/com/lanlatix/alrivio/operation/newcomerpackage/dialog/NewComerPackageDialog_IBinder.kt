/*
 * Fills the dialog's newComerPackageRes from its arguments under the key the fetch closure writes,
 * keeping the current value when there are no arguments at all.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.operation.newcomerpackage.data.NewComerPackageRes

@Suppress("ClassName")
class NewComerPackageDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val activity = target as NewComerPackageDialog
    activity.newComerPackageRes = if (activity.arguments == null) {
      activity.newComerPackageRes
    } else {
      activity.arguments?.getParcelable<Parcelable>("extra_new_comer_package_res") as? NewComerPackageRes
    }
  }
}
