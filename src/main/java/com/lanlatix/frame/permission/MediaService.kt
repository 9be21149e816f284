/*
 * Builder calls collect permission names in an ordered set, and a subscribe call then runs launch.
 * launch asks only for the names not yet granted and maps every collected name to a granted flag.
 * subscribe reduces that map to one Boolean, while the EachRequest returned by requestEach reports
 * each name with its rationale flag. Nothing removes names from the set, so names added for an
 * earlier request are asked for and reported again by later subscribes.
 */
package com.lanlatix.frame.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks the user for runtime permissions through the activity's result registry. Permissions
 * already granted are not asked again; the result arrives on the main thread.
 */
class MediaService(private val activity: FragmentActivity) {

    /**
     * Outcome for one permission; the rationale flag is true while the system still allows
     * asking again.
     */
    class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

    inner class EachRequest internal constructor() {
        fun subscribe(onEach: (Permission) -> Unit) {
            // Names arrive in the order they were first added, because the map is built from the
            // LinkedHashSet.
            launch { results ->
                results.forEach { (name, granted) ->
                    onEach(Permission(name, granted, ActivityCompat.shouldShowRequestPermissionRationale(activity, name)))
                }
            }
        }
    }

    /**
     * Adding a name twice keeps only its first position.
     */
    private val permissions = LinkedHashSet<String>()

    fun withPermission(permission: String): MediaService = apply { permissions.add(permission) }

    fun addPermission(permission: String): MediaService = withPermission(permission)

    fun request(vararg permissions: String): MediaService = apply { this.permissions.addAll(permissions) }

    fun requestEach(vararg permissions: String): EachRequest {
        this.permissions.addAll(permissions)
        return EachRequest()
    }

    /**
     * True only when every permission is granted.
     */
    fun subscribe(onResult: (Boolean) -> Unit) {
        subscribe(onResult) {}
    }

    fun subscribe(onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        // Catches exceptions thrown while launch runs, including those from onResult when nothing
        // is pending; once the dialog is shown, onResult runs later and its exceptions are not
        // caught here.
        try {
            launch { results -> onResult(results.values.all { it }) }
        } catch (e: Exception) {
            onError(e)
        }
    }

    private fun launch(onResults: (Map<String, Boolean>) -> Unit) {
        val pending = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // With every name granted, or no names at all, results return at once on the caller's
        // thread with no dialog; for an empty set subscribe gets true.
        if (pending.isEmpty()) {
            onResults(permissions.associateWith { true })
            return
        }
        // Declared before register so the callback can unregister its own launcher, since this
        // registry entry is not tied to a lifecycle.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_${nextKey.getAndIncrement()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A name not in pending was granted before asking; a pending name missing from the
            // result counts as denied.
            onResults(permissions.associateWith { it !in pending || result[it] == true })
        }
        launcher.launch(pending.toTypedArray())
    }

    private companion object {
        /**
         * Shared by all instances, so every registry key in the process is different and
         * concurrent requests never share an entry.
         */
        val nextKey = AtomicInteger()
    }
}
