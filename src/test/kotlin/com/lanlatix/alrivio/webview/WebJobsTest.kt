/*
 * Drives the app's web screens through a Robolectric Device. It checks what the WebView loads and
 * what the app writes back to it. A js step stands in for the page's script by calling a bridge
 * method (we_bridge.callNativeMethod or NativeBridge) with a JSON argument. The app answers by
 * evaluating a script, which answer reads back from the WebView shadow and parses into JSON. Calls
 * that answer later are awaited by matching the echoed callback_id, since an older answer may
 * still be the last script. The whitelist test uses JsWhiteListManager directly, with no screen.
 */
package com.lanlatix.alrivio.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.wallet.WalletActivity
import h5.H5UrlConfig
import java.io.File
import jxl.NumberCell
import jxl.Workbook
import media.UrlOpener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor
import web.url.WebUrls

/**
 * The web screens against the server replacement: the login screen's terms and privacy pages, the room list's
 * banner page, a page calling the app through its bridge, a page's room supporter search, a page with an aspect
 * ratio in its half-screen sheet, and a BS H5 game asking for a recharge. Robolectric's WebView runs no script, so
 * the page's calls are made as its script would make them (`js` steps).
 */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * Returns null on screens without the banner, so callers compare isShown with true.
     */
    private fun ladyBanner(): View? = device.activity.findViewById(com.lanlatix.alrivio.R.id.lady_privilege_banner)

    private fun page(): WebView = device.activity.findViewById(com.lanlatix.alrivio.R.id.web_view)

    /** The JSON the app last handed to the page's `window.<function>('...')`. */
    private fun answer(page: WebView = page()): JsonObject {
        // lastEvaluatedJavascript is the last script the app evaluated in that WebView, so it must
        // be read right after the call whose answer is wanted.
        val script = shadowOf(page).lastEvaluatedJavascript
        // For the script fn('{"uid":5}'), the text between the first "('" and the last "')" is
        // {"uid":5}. Escaped quotes are unescaped before escaped backslashes, and the result is
        // parsed as an object.
        return JsonParser.parseString(script.substringAfter("('").substringBeforeLast("')").replace("\\'", "'").replace("\\\\", "\\")).asJsonObject
    }

    @Test
    fun aPagesRowsAreSavedAsAnExcelSheetButNotOutsideTheAppsFolder() {
        device.registerByPhone("2015552406", "Female")
        device.start("/web/full_screen")
        assertTrue(device.waitFor { device.activity is WebViewActivity })
        // A row of type 1 is the header and a row of type 0 is data. Values come as strings, yet
        // "12.5" is expected back as a numeric cell.
        val rows = """[{"type":1,"data":["Day","Coins"]},{"type":0,"data":["Monday","12.5"]}]"""
        device.run("""js we_bridge.callNativeMethod {"method":"saveToExcel","callback_id":"1","data":{"fileName":"income.xls","title":"Income","data":$rows}}""")
        // The save answers later, so the test waits until the answer carries callback_id 1.
        assertTrue(device.waitFor { answer()["callback_id"]?.asString == "1" })
        val saved = answer()["data"].asJsonObject
        assertEquals(1, saved["result"].asInt)
        // The answer's filePath is opened with jxl, and the sheet is found by the title that was
        // sent.
        val sheet = Workbook.getWorkbook(File(saved["filePath"].asString)).getSheet("Income")
        // jxl's getCell takes column first, then row.
        assertEquals(listOf("Day", "Coins", "Monday"), listOf(sheet.getCell(0, 0).contents, sheet.getCell(1, 0).contents, sheet.getCell(0, 1).contents))
        assertEquals(12.5, (sheet.getCell(1, 1) as NumberCell).value, 0.0)
        // The same rows under a file name that climbs out with ../ get result 0.
        device.run("""js we_bridge.callNativeMethod {"method":"saveToExcel","callback_id":"2","data":{"fileName":"../income.xls","title":"Income","data":$rows}}""")
        assertTrue(device.waitFor { answer()["callback_id"]?.asString == "2" })
        assertEquals(0, answer()["data"].asJsonObject["result"].asInt)
    }

    @Test
    fun theTermsAndPrivacyPagesOpenFromTheLoginScreen() {
        // start() without a route opens the login screen, where the links are.
        device.start()
        device.run("link Terms of Service")
        assertTrue(device.waitFor { device.activity is WebViewActivity })
        assertEquals(H5UrlConfig.getServiceTermsUrl(), shadowOf(page()).lastLoadedUrl)
        // back returns to the login screen before the second link is followed.
        device.run("back; link Privacy Policy")
        assertTrue(device.waitFor { device.activity is WebViewActivity })
        assertEquals(H5UrlConfig.getPrivacyPolicyUrl(), shadowOf(page()).lastLoadedUrl)
    }

    @Test
    fun theLadyBannerOpensItsPageForAWomanOnly() {
        device.registerByPhone("2015552401", "Male")
        // The male account passes whether the banner is missing or hidden.
        assertFalse(ladyBanner()?.isShown == true)
        // Clearing the account lets the second registration start from the logged-out screen.
        AccountManager.clearAccount()
        device.registerByPhone("2015552402", "Female")
        assertTrue(device.waitFor { ladyBanner()?.isShown == true })
        device.run("tap lady_privilege_banner")
        assertTrue(device.waitFor { device.activity is WebViewActivity })
        assertTrue(shadowOf(page()).lastLoadedUrl.endsWith("/lady"))
    }

    @Test
    fun aPageReadsTheUserAndWalletOpensARouteAndClosesItself() {
        val uid = device.registerByPhone("2015552403", "Female")
        TestServer.current!!.setCoins(uid, 300)
        device.start("/web/full_screen")
        assertTrue(device.waitFor { device.activity is WebViewActivity })

        device.run("""js we_bridge.callNativeMethod {"method":"clientInfo","callback_id":"1"}""")
        // clientInfo and getUserInfo are read at once, with no wait for their callback_id.
        assertEquals(uid, answer()["data"].asJsonObject["uid"].asLong)
        device.run("""js we_bridge.callNativeMethod {"method":"getUserInfo","callback_id":"2"}""")
        assertEquals("User2403", answer()["data"].asJsonObject["name"].asString)
        device.run("""js we_bridge.callNativeMethod {"method":"getWalletBalance","callback_id":"3"}""")
        // The wallet balance comes from the server, so its answer is awaited by callback_id 3.
        assertTrue(device.waitFor { answer()["callback_id"].asString == "3" })
        assertEquals(300, answer()["data"].asJsonObject["coins"].asInt)

        // A route no table knows, and a method the app never registered, are refused with their codes.
        device.run("""js we_bridge.callNativeMethod {"method":"appRoute","callback_id":"4","data":{"path":"/no_such_page"}}""")
        // Code 8 answers an unknown route path, and code 2 a method name the bridge does not have.
        assertEquals(8, answer()["code"].asInt)
        device.run("""js we_bridge.callNativeMethod {"method":"flyAway","callback_id":"5"}""")
        assertEquals(2, answer()["code"].asInt)

        device.run("""js we_bridge.callNativeMethod {"method":"appRoute","callback_id":"6","data":{"path":"/wallet"}}""")
        assertTrue(device.waitFor { device.activity is WalletActivity })
        device.run("back")
        assertTrue(device.waitFor { device.activity is WebViewActivity })
        // close finishes the web screen. The second check confirms the screen is gone after the
        // wait.
        device.run("""js we_bridge.callNativeMethod {"method":"close","callback_id":"7"}""")
        assertTrue(device.waitFor { device.activity !is WebViewActivity })
        assertFalse(device.activity is WebViewActivity)
    }

    @Test
    fun aPagesRoomSupportSearchAddsAFoundUserAsPartnerOnceButNotTheUserThemselves() {
        val other = Member("2015553580")
        val uid = device.registerByPhone("2015553581", "Female")
        device.start("/web/full_screen")
        assertTrue(device.waitFor { device.activity is WebViewActivity })
        // Searches the id, adds the found user and confirms the addition.
        fun addFound(id: Long) = device.run("type et_search=$id; tap btn_search; tap Add; tap Confirm")

        // The dialog opens with no selected uids and answers success true.
        device.run("""js we_bridge.callNativeMethod {"method":"roomSupportAddUserDialog","callback_id":"1","data":{"selectedUid":[]}}""")
        assertTrue(answer()["data"].asJsonObject["success"].asBoolean)
        // Searching one's own uid is refused with a toast rather than added.
        addFound(uid)
        assertEquals("You can't invite yourself", ShadowToast.getTextOfLatestToast())
        addFound(other.uid)
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast())
        assertTrue("User3580" in device.texts() && "Added" in device.texts())
        // The page is told of the new partner through a script naming msg_room_support_add_user.
        assertTrue("msg_room_support_add_user" in shadowOf(page()).lastEvaluatedJavascript)

        // A new search of the page knows nothing of the partner: the server refuses to add them twice.
        device.run("tap btn_back")
        // The new dialog is again given an empty selectedUid, so only the server's answer stops
        // the second addition.
        device.run("""js we_bridge.callNativeMethod {"method":"roomSupportAddUserDialog","callback_id":"2","data":{"selectedUid":[]}}""")
        addFound(other.uid)
        assertEquals("This user is already your partner", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPageWithAnAspectRatioOpensInAHalfScreenSheetThatReadsTheUser() {
        device.registerByPhone("2015552405", "Female")
        // This URL opens in a WebViewDialogFragment over the current activity, not in
        // WebViewActivity.
        UrlOpener.openUrl(device.activity, WebUrls.greedyProUrl)
        fun sheet() = (device.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().firstOrNull()
        assertTrue(device.waitFor { sheet()?.dialog?.isShowing == true })
        // The sheet's WebView is taken from the fragment's view. page() searches the activity's
        // own view tree, so answer below is handed this WebView instead.
        val page = sheet()!!.requireView().findViewById<WebView>(com.lanlatix.alrivio.R.id.web_view)
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.contains("h5-greedy-pro"))

        device.run("""js we_bridge.callNativeMethod {"method":"getUserInfo","callback_id":"1"}""")
        assertEquals("User2405", answer(page)["data"].asJsonObject["name"].asString)
    }

    @Test
    fun oneBackPressInTheHalfScreenSheetGoesBackOnePageOnly() {
        device.registerByPhone("2015552407", "Female")
        UrlOpener.openUrl(device.activity, WebUrls.greedyProUrl)
        fun sheet() = (device.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().firstOrNull()
        assertTrue(device.waitFor { sheet()?.dialog?.isShowing == true })
        val dialog = sheet()!!.dialog!!
        val page = shadowOf(sheet()!!.requireView().findViewById<WebView>(com.lanlatix.alrivio.R.id.web_view))
        // Three history entries give the page somewhere to go back to, so the back key is not
        // spent on closing the sheet.
        listOf("https://h5.example/1", "https://h5.example/2", "https://h5.example/3").forEach { page.pushEntryToHistory(it) }
        // The back key as the system delivers it: down, then up.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // One down and up pair makes exactly one goBack, and the sheet stays open.
        assertEquals(1, page.goBackInvocations)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun anH5GameGetsItsConfigAndItsRechargeOpensTheWallet() {
        val uid = device.registerByPhone("2015552404", "Male")
        // This route opens BSWebViewActivity, whose bridge is NativeBridge rather than we_bridge.
        device.start("/bs_web/full_screen")
        assertTrue(device.waitFor { device.activity is BSWebViewActivity })
        device.run("""js NativeBridge.getConfig {"callback":"onConfig"}""")
        // The answer is a call to the callback named in the request, onConfig, which answer then
        // unwraps.
        assertTrue(device.waitFor { shadowOf(page()).lastEvaluatedJavascript?.startsWith("onConfig(") == true })
        val config = answer()
        assertEquals(uid, config["uid"].asLong)
        // The config's code is checked only for a length of 32 characters.
        assertTrue(config["code"].asString.length == 32)

        device.run("js NativeBridge.gameRecharge {}")
        assertTrue(device.waitFor { device.activity is WalletActivity })
        assertTrue(device.activity is WalletActivity)
    }

    /** A host that the remote config stops listing is no longer loaded by the app, also after the next start. */
    @Test
    fun aHostTheConfigNoLongerListsLeavesTheWhitelist() {
        // The config change is fed to a new manager directly, as a one-element list holding a JSON
        // array of host names.
        val whitelist = JsWhiteListManager()
        whitelist.onConfigChanged(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, listOf("""["h5-old.example","h5.example"]"""))
        assertTrue(whitelist.isWhiteUrl("https://h5-old.example/event"))
        whitelist.onConfigChanged(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, listOf("""["h5.example"]"""))
        // A shrunk list removes the dropped host and keeps the listed one.
        assertFalse(whitelist.isWhiteUrl("https://h5-old.example/event"))
        assertTrue(whitelist.isWhiteUrl("https://h5.example/event"))
        // A new manager also rejects the dropped host, so the shrunk list outlives the instance
        // that received it.
        assertFalse(JsWhiteListManager().isWhiteUrl("https://h5-old.example/event"))
    }
}
