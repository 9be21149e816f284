/*
 * Reply of the privilege check; hasPrivilege reads false when the field is absent.
 */
package uf

import com.google.gson.annotations.SerializedName

data class LadyPrivilegeStatus(
    @SerializedName("hasPrivilege") val hasPrivilege: Boolean = false
)
