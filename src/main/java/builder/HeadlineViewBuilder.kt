/*
 * Builds the global headline view that matches a room broadcast. Callers set a context and a
 * notify, optionally a listener, and then call build. The setters only store values and return the
 * builder, so they can be chained in any order. build reads the notify's broadcastUri, maps it
 * through a fixed table of RoomNotifyType uris to a new view of the matching headline class, and
 * hands that view the listener.
 */
package builder

import android.content.Context
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.headline.view.BriroNixGlobalHeadline
import com.lanlatix.alrivio.headline.view.CommonGlobalHeadline
import com.lanlatix.alrivio.headline.view.GreedyLamaGlobalHeadline
import com.lanlatix.alrivio.headline.view.GreedyProGlobalHeadline
import com.lanlatix.alrivio.headline.view.InviteRewardGlobalHeadline
import com.lanlatix.alrivio.headline.view.LevelUpgradeHeadline
import com.lanlatix.alrivio.headline.view.LotteryActivityGlobalHeadline
import com.lanlatix.alrivio.headline.view.LuckyFruitGlobalHeadline
import com.lanlatix.alrivio.headline.view.RedPacketGlobalHeadline
import com.lanlatix.alrivio.headline.view.RussianRouletteGlobalHeadline
import com.lanlatix.alrivio.headline.view.SendGiftGlobalHeadline
import com.lanlatix.alrivio.headline.view.SlotGlobalHeadline
import com.lanlatix.alrivio.headline.view.SuperGiftGlobalHeadline
import com.lanlatix.alrivio.headline.view.TeenPattiGlobalHeadline
import com.lanlatix.alrivio.headline.view.WorldCupPointsReachThresholdGlobalHeadline
import com.lanlatix.alrivio.room.data.RoomNotifyType
import listener.HeadlineOpListener
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify

/**
 * Picks the headline view for a broadcast by its uri; [build] gives null when the context or the
 * notify is missing or no headline shows that uri.
 */
class HeadlineViewBuilder {
    /**
     * All three stay null until set. build needs the context and the notify; the listener is
     * optional.
     */
    private var context: Context? = null
    private var notify: HeadlineNotify? = null
    private var opListener: HeadlineOpListener? = null

    fun context(context: Context): HeadlineViewBuilder = apply { this.context = context }

    fun notify(notify: HeadlineNotify): HeadlineViewBuilder = apply { this.notify = notify }

    /**
     * Takes a nullable listener, so passing null clears one set earlier.
     */
    fun opListener(listener: HeadlineOpListener?): HeadlineViewBuilder = apply { this.opListener = listener }

    fun build(): BaseHeadlineView? {
        // Returns null before reading the notify when no context was set.
        val ctx = context ?: return null
        val uri = notify?.broadcastUri ?: return null
        // Compares the uri against each entry from top to bottom and takes the first match. An
        // unknown uri falls to else and gives null.
        val view = when (uri) {
            // The plain and the combo gift broadcasts both use the same headline class.
            RoomNotifyType.SendGift.uri, RoomNotifyType.COMBO_GIFT_SEND_NOTIFY.uri -> SendGiftGlobalHeadline(ctx)
            RoomNotifyType.SendRedPacket.uri -> RedPacketGlobalHeadline(ctx)
            RoomNotifyType.InviteReward.uri -> InviteRewardGlobalHeadline(ctx)
            RoomNotifyType.BriroNix.uri -> BriroNixGlobalHeadline(ctx)
            RoomNotifyType.SuperGift.uri -> SuperGiftGlobalHeadline(ctx)
            RoomNotifyType.Slot.uri -> SlotGlobalHeadline(ctx)
            RoomNotifyType.LuckyFruit.uri -> LuckyFruitGlobalHeadline(ctx)
            RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri -> WorldCupPointsReachThresholdGlobalHeadline(ctx)
            RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri -> CommonGlobalHeadline(ctx)
            RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri -> TeenPattiGlobalHeadline(ctx)
            RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY.uri -> GreedyLamaGlobalHeadline(ctx)
            RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY.uri -> GreedyProGlobalHeadline(ctx)
            RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri -> LotteryActivityGlobalHeadline(ctx)
            RoomNotifyType.CONGRATULATE_USER_LEVEL_UP_NOTIFY.uri -> LevelUpgradeHeadline(ctx)
            RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri -> RussianRouletteGlobalHeadline(ctx)
            else -> null
        }
        // Assigned even when opListener is null, so the view's listener is replaced, not left as
        // the view built it. A null view skips this step.
        view?.headlineOpListener = opListener
        // The builder keeps its fields after build, so calling build again returns another new
        // view for the same notify.
        return view
    }
}
