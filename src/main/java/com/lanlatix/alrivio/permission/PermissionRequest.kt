package com.lanlatix.alrivio.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer

/**
 * A runtime permission request for one activity: the permissions are added first, then subscribe
 * asks the system for those not yet held and reports the outcome once.
 */
class PermissionRequest(private val activity: FragmentActivity) {
    private val permissions = LinkedHashSet<String>()

    fun permissions(vararg permissions: String): PermissionRequest {
        this.permissions.addAll(permissions)
        return this
    }

    fun addPermission(permission: String): PermissionRequest = permissions(permission)

    fun permission(permission: String): EachPermissionRequest {
        permissions(permission)
        return EachPermissionRequest()
    }

    /**
     * Reports true only when every permission of the request is granted.
     */
    fun subscribe(consumer: Consumer<Boolean>) {
        request { result -> consumer.accept(result.values.all { it }) }
    }

    private fun request(callback: (Map<String, Boolean>) -> Unit) {
        val asked = permissions.toTypedArray()
        // Permissions already held are reported at once, without asking the system.
        if (PermissionUtils.hasPermissions(activity, *asked)) {
            callback(asked.associateWith { true })
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_${nextKey.getAndIncrement()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(asked.associateWith { result[it] == true })
        }
        launcher.launch(asked)
    }

    /**
     * Reports one PermissionState per permission, so a denial can be told apart from a denial
     * with "don't ask again".
     */
    inner class EachPermissionRequest {
        fun subscribe(consumer: Consumer<PermissionState>) {
            request { result ->
                result.forEach { (permission, granted) ->
                    val rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    consumer.accept(PermissionState(permission, granted, rationale))
                }
            }
        }
    }

    private companion object {
        val nextKey = AtomicInteger()
    }
}

/**
 * The outcome for one permission; shouldShowRationale is true when it was denied but the system
 * may still ask again.
 */
data class PermissionState(
    val permission: String,
    val granted: Boolean,
    val shouldShowRationale: Boolean
)
