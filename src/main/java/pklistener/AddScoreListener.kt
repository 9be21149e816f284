package pklistener

import com.lanlatix.alrivio.pk.data.PKTeam

/**
 * Told when an added-score badge of [team] was shown, so the team's score can go up.
 */
interface AddScoreListener {
    fun onAddScore(team: PKTeam)
}
