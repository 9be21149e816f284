package start

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.lanlatix.alrivio.level.manager.LevelManager
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.game.miccharmpk.manager.MicCharmPKManager
import com.lanlatix.alrivio.pk.cyrivan.manager.CyriVanManager
import com.lanlatix.alrivio.pk.manager.SinglePKManager
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.headline.manager.HeadlineManager
import com.lanlatix.alrivio.game.redpacket.manager.RedPacketManager
import com.lanlatix.alrivio.game.rocket.manager.RocketManager
import com.lanlatix.alrivio.game.roulette.manager.RouletteManager
import com.lanlatix.alrivio.profile.manager.ProfileManager
import com.lanlatix.alrivio.room.chat.manager.ChatMessageManager
import com.lanlatix.alrivio.room.sdk.service.WPRoomService
import com.lanlatix.alrivio.theme.manager.ThemeManager
import com.lanlatix.alrivio.wallet.manager.WalletManager
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.opensource.svgaplayer.control.SVGAManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates App anew for every test inside one JVM; App.onCreate initialises the SVGA
 * manager, which a real process does once. Its flag is cleared before each new App is created. The
 * room service, made once a process, holds the App's socket and network service: each test's App
 * gets a new one, as a new process would; so do the room chat's and the emotions' managers, which
 * listen to the room service and the App's pushes, the themes' manager, which asks and listens
 * through the App it was made with, and the profile and users' decor managers, whose caches would show
 * users of earlier tests. The network thread, one a process, is made anew too.
 */
class PerTestAppReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val last = runCatching { App.instance }.getOrNull()
        // The last test's App would otherwise reconnect its socket with the next test's account.
        runCatching { App.instance.networkService as NetworkService }.getOrNull()?.apply {
            reconnectCount = Int.MAX_VALUE
            close(ISocket.CloseCode.NORMAL)
            // Its pushes reach no one: the last process's listeners (a level-up's pop-up) died with it.
            topicListeners.clear()
        }
        // The last process's network thread goes with it: a task its App left queued (a reconnect) would otherwise run
        // with the next test's settings, and a failure there would kill the thread the next App posts to.
        val network = Class.forName("com.lanlatix.frame.network.util.ThreadUtilKt").getDeclaredField("networkHandler\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        if (network.isInitialized()) (network.value as Handler).looper.quit()
        renewLazy("com.lanlatix.frame.network.util.ThreadUtilKt", "networkHandler\$delegate") {
            Handler(HandlerThread("network_handle_thread").apply { start() }.looper)
        }
        SVGAManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        renewForNextApp(last, "com.lanlatix.alrivio.room.sdk.service.WPRoomServiceKtKt", "roomServiceLazy") { WPRoomService().apply { create() } }
        renewForNextApp(last, "com.lanlatix.alrivio.room.chat.manager.ChatMessageManagerKtKt", "chatMessageManagerLazy") { ChatMessageManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.emotion.manager.EmotionManagerKtKt", "emotionManagerLazy") { EmotionManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.theme.manager.ThemeManagerHolderKt", "themeManager\$delegate") { ThemeManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.profile.manager.ProfileManagerKtKt", "lazyProfileManager") { ProfileManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.profile.decorate.manager.UserDecorManagerKtKt", "userDecorManagerLazy") { com.lanlatix.alrivio.profile.decorate.manager.UserDecorManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.headline.manager.HeadlineManagerKtKt", "headlineManager\$delegate") { HeadlineManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.wallet.manager.WalletManagerKtKt", "walletManager\$delegate") { WalletManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.game.redpacket.manager.RedPacketManagerKt", "redPacketManagerLazy") { RedPacketManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.level.manager.LevelManagerKtKt", "sharedLevelManager\$delegate") { LevelManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.game.roulette.manager.RouletteManagerKtKt", "rouletteManager\$delegate") { RouletteManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.game.rocket.manager.RocketManagerKtKt", "rocketManager") { RocketManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.pk.manager.SinglePKManagerKtKt", "singlePKManagerLazy") { SinglePKManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.game.miccharmpk.manager.MicCharmPKManagerKt", "micCharmPKManager\$delegate") { MicCharmPKManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.party.manager.PartyActivityManagerKt", "partyActivityManager") { Class.forName("com.lanlatix.alrivio.party.manager.PartyActivityManager").getDeclaredConstructor().newInstance() }
        renewForNextApp(last, "com.lanlatix.alrivio.pk.cyrivan.manager.CyriVanManagerKt", "cyriVanManager\$delegate") { CyriVanManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.gift.manager.GiftManagerKtKt", "giftManager\$delegate") { com.lanlatix.alrivio.gift.manager.GiftManager() }
        renewForNextApp(last, "com.lanlatix.wepary.music.manager.MusicManagerKt", "musicManagerLazy") { com.lanlatix.wepary.music.manager.MusicManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.call.manager.CallManagerKtKt", "callManagerInstance\$delegate") { com.lanlatix.alrivio.call.manager.CallManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.call.match.manager.CallMatchManagerKtKt", "callMatchManager\$delegate") { Class.forName("com.lanlatix.alrivio.call.match.manager.CallMatchManager").getDeclaredConstructor().newInstance() }
        renewForNextApp(last, "com.lanlatix.alrivio.moment.manager.MomentManagerKt", "sharedMomentManager\$delegate") { com.lanlatix.alrivio.moment.manager.MomentManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.couple.manager.CoupleManagerKt", "coupleManager\$delegate") { com.lanlatix.alrivio.couple.manager.CoupleManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.eldevia.manager.EldeViaManagerKt", "eldeViaManagerLazy") { com.lanlatix.alrivio.eldevia.manager.EldeViaManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.ludo.manager.LudoManagerKtKt", "sharedLudoManager\$delegate") { com.lanlatix.alrivio.ludo.manager.LudoManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketManagerKt", "weddingRedPacketManagerLazy") { com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.message.manager.MessageManagerKt", "messageManager\$delegate") { com.lanlatix.alrivio.message.manager.MessageManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.family.manager.FamilyManagerKt", "familyManager\$delegate") { com.lanlatix.alrivio.family.manager.FamilyManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.medal.manager.MedalManagerKt", "medalManagerLazy") { com.lanlatix.alrivio.medal.manager.MedalManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.wealthlevel.WealthLevelManagerKtKt", "wealthLevelManager\$delegate") { com.lanlatix.alrivio.wealthlevel.WealthLevelManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.anchor.manager.AnchorManagerKt", "anchorManager\$delegate") { com.lanlatix.alrivio.anchor.manager.AnchorManager() }
        renewForNextApp(last, "com.lanlatix.alrivio.entereffect.manager.EnterEffectManagerKt", "enterEffectManager\$delegate") { com.lanlatix.alrivio.entereffect.manager.EnterEffectManager() }
    }
}

/**
 * [renewLazy] for a manager of the next App. A thread the last test left running (a stats report on the io pool) may
 * reach the manager before the next App exists; made then, it would join the last App (its socket, its pushes), so
 * such a thread waits for the next App first.
 */
private fun renewForNextApp(last: App?, holder: String, field: String, make: () -> Any) = renewLazy(holder, field) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        val deadline = System.currentTimeMillis() + 30_000
        while (runCatching { App.instance }.getOrNull() === last && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }
    make()
}

/**
 * Makes the process-wide lazy in the static [field] of [holder] start over with [make], as in a new process. The
 * lazy itself is kept and only its value and initializer are reset: the field is final, and the JIT may have folded
 * its old object into compiled callers, so replacing the object would not reach them.
 */
fun renewLazy(holder: String, field: String, make: () -> Any) {
    val lazy = Class.forName(holder).getDeclaredField(field).apply { isAccessible = true }.get(null)
    val uninitialized = lazy.javaClass.classLoader.loadClass("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
    lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, make)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, uninitialized)
}
