package couple

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel2
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.store.data.RingInfo

/**
 * The couple features the gift panel uses: the self user's couple and intimacies, the notice shown
 * when a gift needs an intimacy, and the ring proposal and couple party dialogs.
 */
object CoupleManager {
    fun getCoupleViewModel(owner: ViewModelStoreOwner): CoupleViewModel2 =
        ViewModelProvider(owner, CoupleViewModelFactory())[CoupleViewModel::class.java]

    fun getIntimacyUids(): Set<Long> = coupleManager.getIntimacyUids()

    fun showIntimacyBlock(uid: Long, blockType: IntimacyBlockType) = coupleManager.showNoIntimacyRemindDialog(uid, blockType)

    /**
     * The self user's couple partner, null when none.
     */
    fun getCpUid(): Long? = coupleManager.coupleUid

    fun showProposal(ringInfo: RingInfo, scene: InviteProposalScene) = CoupleModule.proposeWithRing(ringInfo, scene)

    /**
     * The married couple's party dialog for [ringInfo]; [sure] hears whether the party was hosted.
     */
    fun showHostCpParty(scene: InviteProposalScene, jumpNext: Boolean, ringInfo: RingInfo, sure: (Boolean) -> Unit) =
        CoupleModule.sendProposal(scene, jumpNext, ringInfo, sure)
}
