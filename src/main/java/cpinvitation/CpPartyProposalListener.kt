package cpinvitation

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Opens the invitation card of a couple's proposal or CP party shown in a conversation.
 */
interface CpPartyProposalListener {
    fun showInvitationCard(users: List<UserInfo>?, cpLevel: Long?)

    fun showCpPartyInvitationCard(users: List<UserInfo>?, cpLevel: Long?, ringUrl: String)
}
