/*
 * Describes one score badge effect: it carries the asset path, the score and the team, and builds
 * its own view when it is played.
 */
package pkscore

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.pk.data.PKTeam
import com.lanlatix.alrivio.pk.effect.AddPKScoreEffectView
import effect.EffectSource

/**
 * A "+score" badge for [team], played by [AddPKScoreEffectView].
 */
class AddPKScoreItem(
    override val path: String,
    val score: Long,
    val team: PKTeam,
) : EffectSource<AddPKScoreEffectView>() {

    /**
     * Passes the inflation arguments unchanged to a new AddPKScoreEffectView.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): AddPKScoreEffectView {
        return AddPKScoreEffectView(ctx, attrs, defStyleAttr)
    }
}
