package start

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.lang.management.ManagementFactory
import java.time.Duration

/**
 * Drives the app under Robolectric as a user on a device would: opens a screen, follows the activities it
 * starts (a finished one uncovers the one below), and applies a user's steps to the top-most window - the
 * showing popup or dialog (dialog fragments included) of the top activity, else the activity itself.
 *
 * Steps, for [run] separated by `;`:
 * - `tap <target>`: clicks the visible view whose text or content description equals the target (ignoring
 *   case; else the only one containing it) or whose id or text tag is named so (`tap next_button`, the bottom bar's
 *   `tap room_play_center`, the tag the app's guides find it by), or an image view showing the drawable named so
 *   (`tap room_operate_gift_green_36_ic`, the bottom bar's gift button); a view that is not
 *   clickable itself is clicked through its nearest clickable ancestor, a disabled one is not clicked.
 * - `pick <target>`: `tap`, only among the items of a list.
 * - `type <field>=<text>`: sets the text of the edit field with that id name or hint, as typing does;
 *   `{sms}` in the text stands for [smsCode] of the last number typed (a text of six digits or more).
 * - `enter <field>`: presses the keyboard's Enter key in the edit field with that id name or hint (a search).
 * - `launch`: opens the launcher activity again, as the app's icon does.
 * - `route <path>`: opens the screen the app's router opens for the path over the current one, as `-Droute` does at the start.
 * - `back`: the back key. `scroll <id>`: scrolls that list or scroll view down by its height.
 * - `wait <ms>`: lets that much time pass on the main looper (countdowns, delayed posts).
 * - `tab <n>`: taps the n-th tab (from 1) of the last tab bar on the screen, whose tabs may have no text view of their own (the home's bottom bar shows icons with their word).
 * - `link <text>`: clicks the link showing that text in a text view. `js <interface>.<function> <argument>`: the page in the top window's
 *   web view calls its bridge as its script would; the scripts handed back to the page are printed.
 * - `allow` / `deny`: answers the top screen's last permission request as the system's prompt does.
 * - `push <key=value&...>`: an FCM data message delivered to the app (title, message, deeplink, push_id, msgtype);
 *   `notification <title>`: taps that posted notification; `deeplink <uri>`: opens a link from outside the app (a VIEW intent).
 * - `ban <reason>`: the server bans the logged-in account; `drop` / `online`: its connection is cut / comes back.
 *
 * After each step the main looper is run until it and the app's other threads stay quiet and [busy] is false; new
 * activities and toasts are reported, then the top window's texts are printed and its screenshot is saved under
 * target/screenshots as `NN-Name.png`. An unknown step or a target not found fails with the visible texts and ids.
 */
class Device(private val smsCode: (number: String) -> String?, private val busy: () -> Boolean = { false }) {
    private class Window(val kind: String, val owner: Any, val root: View, val back: () -> Unit)

    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private var toasts = ShadowToast.shownToastCount()
    private var number = 0
    private var started = false
    private var lastNumber: String? = null
    /** The top screen (the app before one opens) when [idle] took an animation for endless and let the frames wait for the clock. */
    private var endlessOn: Any? = null
    /** When each control was last tapped (real time), also when other controls were tapped in between. */
    private val lastTaps = java.util.WeakHashMap<View, Long>()

    /** The requests handed to the system (another app, the system's share sheet), in order. */
    val systemRequests = mutableListOf<Intent>()

    /** The activity on top. */
    val activity: Activity get() = screens.lastOrNull()?.get() ?: error("no screen is open")

    /** Opens the launcher activity, or with a [route] the screen the app's router opens for it. */
    fun start(route: String = "") {
        val first = if (route.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest declares no launcher activity")
        } else {
            Router.build(app, route).start()
            idle()
            shadowOf(app).nextStartedActivity ?: error("no screen opened for route $route")
        }
        open(first)
    }

    /** Opens the activity of [intent] over the current one and follows what it starts. */
    fun open(intent: Intent) {
        push(intent)
        follow()
    }

    /** Applies the `;`-separated [steps] in order, after printing the screen they start from as step 0. */
    fun run(steps: String) {
        if (!started) report("start")
        steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step(it) }
    }

    /** Applies one step (see the class documentation), then reports the screen it leads to. */
    fun step(step: String) {
        number++
        val (verb, arg) = step.split(Regex("\\s+"), limit = 2).let { it[0].lowercase() to it.getOrElse(1) { "" }.trim() }
        when (verb) {
            "tap", "pick" -> click(find(arg, verb == "pick"))
            "type" -> type(arg)
            "enter" -> find(arg, false, { listOfNotNull((it as? EditText)?.hint?.toString()) }) { it is EditText }.let { field ->
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { field.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER)) }
            }
            "launch" -> start()
            "route" -> start(arg)
            "back" -> top().back()
            "scroll" -> scroll(arg)
            "tab" -> click(visible(top().root).filterIsInstance<TabLayout>().lastOrNull()?.getTabAt((arg.toIntOrNull() ?: 0) - 1)?.view ?: fail("no tab $arg"))
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLongOrNull() ?: fail("wait needs milliseconds: $step")))
            "link" -> clickLink(arg)
            "js" -> callPage(arg)
            "allow", "deny" -> answerPermissions(verb == "allow")
            "push" -> push(arg)
            "notification" -> notification(arg)
            "deeplink" -> link(arg)
            "ban" -> (TestServer.current ?: fail("no server")).ban(com.lanlatix.frame.storage.sp.AppPref.instance.uid, arg)
            "drop" -> {
                // The network is lost: the server no longer takes the account's sockets, and the app's socket breaks.
                (TestServer.current ?: fail("no server")).dropSockets(com.lanlatix.frame.storage.sp.AppPref.instance.uid)
                (com.lanlatix.alrivio.App.instance.networkService as com.lanlatix.frame.network.NetworkService).webSocket?.cancel()
            }
            "online" -> (TestServer.current ?: fail("no server")).restoreSockets(com.lanlatix.frame.storage.sp.AppPref.instance.uid)
            else -> fail("unknown step: $step")
        }
        report(step)
    }

    /**
     * Runs the main looper until it stays idle while no other thread runs code, nothing is [busy] and no loading or
     * progress dialog shows, at most 20 s.
     */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            quiet = if (looper.isIdle && !busy() && working().isEmpty() && top().owner.javaClass.simpleName !in WAITING) quiet + 1 else 0
            idle()
            // While an endless animation plays, the device's clock moves on by the frame it waits for, so layouts still happen.
            val frame = ShadowChoreographer.getNextVsyncTime()
            if (endlessOn != null && frame > 0) {
                SystemClock.setCurrentTimeMillis(maxOf(frame, SystemClock.uptimeMillis()))
                idle()
            }
            Thread.sleep(10)
        }
        if (quiet < 5) println("== still working after 20 s: ${working()}")
    }

    /** The other threads that run code, not waiting on a lock, a queue, a timer, a socket or a file. */
    private fun working(): List<String> = ManagementFactory.getThreadMXBean().dumpAllThreads(false, false, 1).filter { thread ->
        thread.threadId != Thread.currentThread().id && thread.threadState == Thread.State.RUNNABLE &&
            thread.stackTrace.firstOrNull()?.let { top -> !(top.isNativeMethod && WAITING_CALLS.any { top.className.startsWith(it) }) } == true
    }.map { it.threadName }

    /** The texts of the top window: its text views' texts and hints. */
    fun texts(): List<String> = texts(top().root)

    /** Prints the top window (or, without [dialogs], the activity) and its texts, and saves its screenshot as [label]. */
    fun print(label: String, dialogs: Boolean = true) {
        val window = if (dialogs) top() else screen()
        println("== ${window.kind}: ${window.owner.javaClass.name}")
        texts(window.root).forEach { println(it) }
        if (window.kind == "screen") floats().forEach { println("== float window: ${it.javaClass.name}") }
        val roots = if (dialogs) windows() else listOf(window.root)
        val bitmap = Bitmap.createBitmap(roots[0].width.coerceAtLeast(1), roots[0].height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val screen = Rect(0, 0, bitmap.width, bitmap.height)
        roots.forEach { root ->
            val params = root.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val at = Rect().also { Gravity.apply(params.gravity, root.width, root.height, screen, params.x, params.y, it) }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            // As on a device, the frame is drawn at the clock's time, so a view animation (a list's fade-in) shows how far it ran.
            View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)?.let { info ->
                info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, SystemClock.uptimeMillis())
            }
            root.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screenshots/$label.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${out.path}")
    }

    private fun report(step: String) {
        started = true
        do settle() while (follow())
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount()
            println("== toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        println("== step $number: $step")
        print("%02d-%s".format(number, top().owner.javaClass.name.substringAfterLast('.')))
    }

    private fun push(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // As on a device, an activity that the manifest does not declare cannot be started.
        check(runCatching { app.packageManager.getActivityInfo(intent.component!!, 0) }.isSuccess) { "${cls.name} is not in the manifest" }
        println("== opening ${cls.name}")
        val below = screens.lastOrNull()?.takeUnless { it.get().isDestroyed }
        below?.pause()
        val controller = Robolectric.buildActivity(cls, intent)
        // As on a device, only the bottom screen is its task's root (Robolectric takes every activity for one).
        shadowOf(controller.get()).setIsTaskRoot(below == null)
        screens += controller.setup()
        below?.stop()
        // As on a device, NEW_TASK with CLEAR_TASK finishes the screens of the task under the started one.
        if (intent.flags and CLEAR_TASK == CLEAR_TASK) screens.dropLast(1).forEach { it.get().finish() }
        idle()
    }

    private fun follow(): Boolean {
        var changed = false
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                if (next.component == null) { systemRequests += next; println("== system request: ${next.action}") } else push(next)
                changed = changed || next.component != null
                continue
            }
            val gone = screens.firstOrNull { it.get().isFinishing && !it.get().isDestroyed } ?: return changed
            if (screens.size == 1) println("== no screen left: ${gone.get().javaClass.name} finished")
            val top = gone === screens.last()
            // A result set by a screen started for one goes back to the screen under it.
            val caller = screens.getOrNull(screens.indexOf(gone) - 1)?.get()
            val done = shadowOf(gone.get())
            if (caller != null && (done.resultCode != 0 || done.resultIntent != null)) {
                runCatching { shadowOf(caller).receiveResult(gone.get().intent, done.resultCode, done.resultIntent) }
            }
            if (top) gone.pause()
            if (screens.size > 1) screens.remove(gone)
            shadowOf(screens.first().get()).setIsTaskRoot(true)
            if (top && gone !== screens.last()) screens.last().restart().resume()
            if (top) gone.stop()
            gone.destroy()
            idle()
            changed = true
        }
    }

    private fun screen() = activity.let { a ->
        Window("screen", a, a.window.decorView) {
            // The back key as the system delivers it, so that a screen's own key handling runs.
            a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.owner() === activity }.reversed().distinct().reversed()

    private fun popup(): PopupWindow? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing && it.contentView?.context?.owner() === activity }

    private fun windows(): List<View> = listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView } + listOfNotNull(popup()?.contentView?.rootView) + floats()

    /** Windows the app adds over its screens itself (float views), not an activity's, dialog's or popup's: tapped with the screen. */
    private fun floats(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
        .filter { it.isShown && !it.javaClass.name.endsWith("DecorView") }

    private fun top(): Window {
        val popup = popup()
        if (popup != null) return Window("popup", popup, popup.contentView.rootView) { popup.dismiss() }
        val dialog = dialogs().lastOrNull()
        if (dialog != null) {
            val fragment = (activity as? FragmentActivity)?.supportFragmentManager?.let { fragments(it) }?.firstOrNull { it.dialog === dialog }
            return Window("dialog", fragment ?: dialog, dialog.window!!.decorView) { @Suppress("DEPRECATION") dialog.onBackPressed() }
        }
        return screen()
    }

    private fun fragments(manager: FragmentManager): List<DialogFragment> =
        manager.fragments.flatMap { fragments(it.childFragmentManager) + listOfNotNull(it as? DialogFragment) }

    private fun Context.owner(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.owner()

    private fun click(target: View) {
        val chain = generateSequence(target) { it.parent as? View }.toList()
        // An item of a list view (AdapterView) is tapped through the list, as a touch on it is, unless the item or a view
        // inside it takes the tap itself.
        val item = chain.firstOrNull { it.parent is AdapterView<*> }
        if (item != null && chain.indexOf(item) < chain.indexOfFirst { it.isClickable }.let { if (it < 0) chain.size else it }) {
            val list = item.parent as AdapterView<*>
            val position = list.getPositionForView(item)
            list.performItemClick(item, position, list.getItemIdAtPosition(position))
            return
        }
        val view = chain.firstOrNull { it.isClickable } ?: fail("not clickable: ${describe(target)}")
        // A person taps the same control again a second later at the soonest, as the app's guards against double taps
        // expect, also with other taps between (a gift picked between two Sends); the guards start their second when
        // the tap is handled, a little after it, hence the margin.
        lastTaps[view]?.let { Thread.sleep((it + 1100 - System.currentTimeMillis()).coerceAtLeast(0)) }
        lastTaps[view] = System.currentTimeMillis()
        if (view.isEnabled) view.performClick() else println("== disabled, nothing happens: ${describe(view)}")
    }

    private fun type(arg: String) {
        val field = arg.substringBefore('=', "").trim().ifEmpty { fail("type needs <field>=<text>: $arg") }
        val raw = arg.substringAfter('=')
        val text = if ("{sms}" !in raw) raw else raw.replace("{sms}", sms())
        val edit = find(field, false, { listOfNotNull((it as? EditText)?.hint?.toString()) }) { it is EditText } as EditText
        if (!edit.isEnabled) println("== disabled, nothing typed: ${describe(edit)}") else edit.apply {
            requestFocus()
            setText(text)
            setSelection(this.text.length)
        }
        raw.filter { it.isDigit() }.takeIf { it.length >= 6 }?.let { lastNumber = it }
    }

    private fun sms(): String {
        val phone = lastNumber ?: fail("{sms}: no phone number was typed before")
        return smsCode(phone) ?: fail("{sms}: no SMS code is known for $phone")
    }

    private fun scroll(id: String) {
        val view = visible(top().root).firstOrNull { idName(it).equals(id, ignoreCase = true) } ?: fail("no view with id $id")
        if (view is AbsListView) view.scrollListBy(view.height) else view.scrollBy(0, view.height)
    }

    private fun find(
        target: String,
        inList: Boolean,
        labels: (View) -> List<String> = { v -> listOfNotNull((v as? TextView)?.text?.toString(), v.contentDescription?.toString(), v.tag as? String) },
        accept: (View) -> Boolean = { true },
    ): View {
        if (target.isEmpty()) fail("the step names no target")
        val views = (top().takeIf { it.kind == "screen" }?.let { floats().flatMap { f -> visible(f) } }.orEmpty() + visible(top().root)).filter { v -> accept(v) && (!inList || generateSequence(v.parent) { it.parent }.any { it is RecyclerView || it is AdapterView<*> }) }
        views.firstOrNull { v -> idName(v).equals(target, true) || imageName(v).equals(target, true) || labels(v).any { it.equals(target, true) } }?.let { return it }
        val containing = views.filter { v -> labels(v).any { it.contains(target, true) } }
        return containing.singleOrNull() ?: fail(
            if (containing.isEmpty()) "\"$target\" not found" else "\"$target\" is ambiguous: ${containing.joinToString { describe(it) }}"
        )
    }

    private fun visible(view: View): List<View> = if (!view.isShown || !view.getGlobalVisibleRect(Rect())) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    private fun idName(view: View) = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    /** The name of the drawable resource an image view shows (a button with only an icon). */
    private fun imageName(view: View) = (view as? ImageView)?.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it != 0 }
        ?.let { runCatching { view.resources.getResourceEntryName(it) }.getOrNull() }.orEmpty()

    private fun describe(view: View) = "${view.javaClass.simpleName}(${listOfNotNull(idName(view).ifEmpty { null }, (view as? TextView)?.text).joinToString()})"

    private fun fail(message: String): Nothing {
        val views = visible(top().root)
        val texts = views.flatMap { v -> listOfNotNull((v as? TextView)?.text, (v as? TextView)?.hint, v.contentDescription) }.map { it.toString() }.filter { it.isNotBlank() }
        error("$message\n  on ${top().kind} ${top().owner.javaClass.name}\n  texts: $texts\n  ids: ${views.map { idName(it) }.filter { it.isNotEmpty() }}")
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = (view as? TextView)?.let { tv -> listOf(tv.text, tv.hint).filter { !it.isNullOrBlank() }.map { it.toString() } }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return own.orEmpty() + children.orEmpty()
    }

    /**
     * Runs the main looper's due tasks. Each frame moves the device's clock on, and nothing else does here: an
     * animation that moves it further than [ENDLESS_MS] within one idle is taken for endless, and the frames then wait
     * for the clock (which [settle] moves on) until the screen it plays on is closed, as a device plays such an
     * animation without anything waiting for its end (a screen covered by another still draws here).
     */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        if (endlessOn != null && screens.map { it.get() }.ifEmpty { listOf(app) }.none { it === endlessOn }) {
            endlessOn = null
            ShadowChoreographer.setPaused(false)
        }
        val start = SystemClock.uptimeMillis()
        while (!looper.isIdle) {
            looper.runOneTask()
            if (!ShadowChoreographer.isPaused() && SystemClock.uptimeMillis() - start > ENDLESS_MS) {
                ShadowChoreographer.setPaused(true)
                endlessOn = screens.lastOrNull()?.get() ?: app
            }
        }
    }

    /** `link <text>`: clicks the link (a clickable span) showing that text in a text view of the top window. */
    private fun clickLink(text: String) {
        for (view in visible(top().root).filterIsInstance<TextView>()) {
            val spanned = view.text as? android.text.Spanned ?: continue
            val start = spanned.toString().indexOf(text, ignoreCase = true)
            if (start < 0) continue
            val span = spanned.getSpans(start, start + text.length, android.text.style.ClickableSpan::class.java).firstOrNull() ?: continue
            span.onClick(view)
            return
        }
        fail("no link $text")
    }

    /**
     * `js <interface>.<function> <argument>`: the page in the top window's web view calls that function of the
     * bridge it was given under that name, with that string, as its script would (Robolectric's WebView runs no
     * script); the scripts the app hands back to the page are printed.
     */
    private fun callPage(call: String) {
        val (target, argument) = call.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        fun pages(view: View): List<android.webkit.WebView> = (view as? android.webkit.WebView)?.let { listOf(it) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pages(g.getChildAt(it)) } }.orEmpty()
        val webView = pages(top().root).firstOrNull() ?: fail("no web page")
        val name = target.substringBefore('.')
        val bridge = shadowOf(webView).getJavascriptInterface(name) ?: fail("the page has no bridge $name")
        val method = bridge.javaClass.methods.firstOrNull {
            it.name == target.substringAfter('.') && it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java)
        } ?: fail("the bridge $name has no function ${target.substringAfter('.')}")
        val before = shadowOf(webView).lastEvaluatedJavascript
        // A function without a parameter is called without the argument; a number's, with the argument read as that number.
        val args = method.parameterTypes.map { type ->
            when (type) {
                java.lang.Float.TYPE -> argument.toFloat()
                Integer.TYPE -> argument.toInt()
                else -> argument
            }
        }
        method.invoke(bridge, *args.toTypedArray())
        settle()
        val answer = shadowOf(webView).lastEvaluatedJavascript
        println("  page ${webView.url ?: ""} <- ${if (answer == before) "(nothing)" else answer}")
    }

    /**
     * Answers the screen's last permission request as the system's prompt would: all allowed, or all denied. As on a
     * device, a permission that the manifest does not declare is denied without asking.
     */
    private fun answerPermissions(allow: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: fail("no permission was asked for")
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val granted = request.requestedPermissions.filter { allow && it in declared }
        shadowOf(app).grantPermissions(*granted.toTypedArray())
        val results = IntArray(request.requestedPermissions.size) {
            if (request.requestedPermissions[it] in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    /**
     * Delivers an FCM data message ([data]: `key=value&key=value`, e.g. `title=Hi&message=Come&deeplink=lama://router/me`)
     * as Play services does: to the service the manifest declares for MESSAGING_EVENT. Then prints the posted notifications.
     */
    private fun push(data: String) {
        val service = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val info = app.packageManager.queryIntentServices(service, 0).firstOrNull()?.serviceInfo ?: fail("no service handles MESSAGING_EVENT")
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setClassName(app, info.name)
        data.split('&').filter { '=' in it }.forEach { message.putExtra(it.substringBefore('=').trim(), Uri.decode(it.substringAfter('='))) }
        message.putExtra("google.message_id", "0:${System.currentTimeMillis()}")
        Robolectric.buildService(Class.forName(info.name).asSubclass(android.app.Service::class.java), message).create().startCommand(0, 1).destroy()
        idle()
        notifications().forEach { println("== notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}") }
    }

    /** Taps the posted notification whose title is [title] (or contains it): its content intent is sent, as the system does. */
    private fun notification(title: String) {
        val all = notifications()
        val tapped = all.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().equals(title, true) }
            ?: all.singleOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.contains(title, true) == true }
            ?: fail("no notification \"$title\" among ${all.map { it.extras.getCharSequence(Notification.EXTRA_TITLE) }}")
        val intent = shadowOf(tapped.contentIntent ?: fail("the notification has no content intent")).savedIntent
        println("== notification tapped: ${intent.data}")
        push(intent)
    }

    /** Opens [uri] as another app or the browser does: a VIEW intent, to the activity that the manifest resolves for it. */
    private fun link(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: fail("no activity opens $uri")
        push(intent.setClassName(info.packageName, info.name))
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private companion object {
        /** Device time that no finite animation of the app takes: one that runs longer within an idle is endless. */
        const val ENDLESS_MS = 10_000L

        const val CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        /** Dialogs a step waits out: the app shows them while a request runs. */
        val WAITING = setOf("LoadingDialog", "ProgressDialog")

        /** Native calls in which a thread waits (sockets, files, the collector), by class name prefix. */
        val WAITING_CALLS = listOf("sun.nio.ch.", "java.net.", "java.io.", "java.lang.ref.", "jdk.internal.misc.Signal")
    }
}
