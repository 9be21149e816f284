/*
 * Equality check for backpack entries over a fixed set of fields.
 */
package app.backpack

import com.lanlatix.alrivio.module.backpack.UserPackageInfo

/**
 * A changed num or img makes entries differ, even when ids match.
 */
fun UserPackageInfo.isSameUserPackage(other: UserPackageInfo) =
    id.equals(other.id) && type.equals(other.type) && linkId.equals(other.linkId) &&
        value.equals(other.value) && num.equals(other.num) && img.equals(other.img)
