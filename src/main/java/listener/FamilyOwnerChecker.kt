package listener

/**
 * Tells a family's rows whether the user may manage its members.
 */
interface FamilyOwnerChecker {

    fun isIamFamilyOwner(): Boolean
}
