/*
 * Compares two ProfileItem values by id, icon and name together.
 */
package app.label

internal fun ProfileItem.isSameLabel(other: ProfileItem) =
    labelId == other.labelId
            && icon == other.icon
            && labelName == other.labelName
