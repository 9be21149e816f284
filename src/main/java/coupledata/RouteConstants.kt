package coupledata

import com.lanlatix.frame.oss.getIOssService

/**
 * Where the couple animations are served, on the OSS host.
 */
object RouteConstants {
    /** The animation played to the user who receives a proposal. */
    fun receiveProposalAnimUrl(): String = getIOssService().getObjectUrl("/big_img/cp/cp_receive_proposal.mp4")

    /** The animation played to the user who proposes. */
    fun proposalAnimPath(): String = getIOssService().getObjectUrl("/big_img/cp/cp_proposal.mp4")
}
