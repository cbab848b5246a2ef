package host

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.common.AppConfig
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.BackendStandIn
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start on the host: starts the server stand-ins (DemoServers), lets Robolectric create the
 * manifest's Application, launches the manifest's launcher activity, prints what each screen shows
 * and saves a screenshot of it under target/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private lateinit var servers: DemoServers

    @Before
    fun startBackend() {
        startManifestProviders()
        installCameraDevice()
        installMediaStore()
        servers = DemoServers().start()
        installBluetoothDevices(*servers.nearby.toTypedArray())
        installPosition(32.0415, 118.7781, "南京市新街口1号") // at the demo store
        println("back-end stand-in on ${servers.backend.baseUrl} (account ${BackendStandIn.DEMO_PHONE} / ${BackendStandIn.DEMO_PASSWORD})")
    }

    @After
    fun stopBackend() = servers.stop()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val launcher = launcherIntent()
        var activity = launch(launcher)
        show("launcher", activity)

        // First run: the agreement dialog. Accept it, then follow the screen it opens.
        val agree = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_agree)
        if (agree != null) {
            agree.performClick()
            ShadowLooper.idleMainLooper()
            println("accepted the agreement")
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val next = shadowOf(activity).nextStartedActivity
        if (next?.component != null) {
            activity = launch(next, activity)
            show("next", activity)
        }

        // The login screen: sign in with the stand-in's demo account, then follow the screen it opens.
        if (activity.javaClass.simpleName == "LoginActivity") {
            activity.findViewById<EditText>(R.id.login_phone_input).setText(BackendStandIn.DEMO_PHONE)
            activity.findViewById<EditText>(R.id.login_password_input).setText(BackendStandIn.DEMO_PASSWORD)
            activity.findViewById<CheckBox>(R.id.login_remember_check).isChecked = true
            activity.findViewById<View>(R.id.login_button).performClick()
            println("signing in as ${BackendStandIn.DEMO_PHONE}")
            val deadline = System.currentTimeMillis() + 15_000
            var main: Intent? = null
            while (main == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
                main = shadowOf(activity).nextStartedActivity
            }
            show("login", activity)
            if (main?.component != null) {
                activity = launch(main, activity)
                show("main", activity)
                showTabs(activity)
            }
        }
    }

    /** Each tab of the main screen in turn, once its answers have had time to arrive: target/start-tab-<name>.png. */
    private fun showTabs(main: Activity) {
        val tabs = listOf(R.id.rb_home to "home", R.id.rb_message to "messages", R.id.rb_menu to "workbench", R.id.rb_contacts to "contacts", R.id.rb_me to "me")
        for ((id, name) in tabs) {
            main.findViewById<View>(id).performClick()
            idleUntil(seconds = 3) { false }
            println("=== tab: $name ===")
            screenshot("tab-$name", main, null)
        }
    }

    private fun launch(intent: Intent, vararg running: Activity): Activity {
        println("launching ${intent.component!!.className}")
        return startedScreen(intent, *running)
    }

    private fun show(name: String, activity: Activity) {
        println("=== screen: ${activity.javaClass.simpleName} ===")
        printTexts(activity.window.decorView, "")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) {
            println("--- dialog ---")
            printTexts(dialog.window!!.decorView, "")
        }
        screenshot(name, activity, dialog)
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) {
            println(indent + view.javaClass.simpleName + ": " + view.text.toString().replace("\n", " / "))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), "$indent  ")
    }

    private fun screenshot(name: String, activity: Activity, dialog: Dialog?) {
        val root = activity.window.decorView
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialog != null) {
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            val d = dialog.window!!.decorView
            canvas.save()
            canvas.translate(((w - d.width) / 2).toFloat(), ((h - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start-$name.png")
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    companion object {
        /** Sets the app's own address settings (AppConfig.baseUrl, captchaUrl, the upgrade service's, the map address lookup's, FileUploader's upload server, the error and log report servers', the printer cloud's, the film cutting service's) to the stand-in. */
        fun pointAppAt(url: String) {
            AppConfig.baseUrl = url
            AppConfig.captchaUrl = url
            AppConfig.upgradeUrl = url
            AppConfig.upgradeDevUrl = url
            AppConfig.addressLookupUrl = url
            com.ch999.upload.library.FileUploader.setBaseUrl(url)
            // the error and log report servers, another party's hosts
            app.core.ErrorReporter.reportUrl = "$url/error-report/api/v1"
            log.report.LogReporter.reportUrl = "$url/error-report/api/v1"
            com.ch999.device.printer.model.repository.RoomUpdateRepository.cloudUrl = "$url/cloudPrinter/api"
            app.api.LannoTecRepository.filmServiceUrl = "$url/filmCuttingService/thirdParty/api"
        }
    }
}

/** The launcher's intent, as the system's home screen sends it: the manifest's MAIN/LAUNCHER activity. */
fun launcherIntent(): Intent {
    val app = RuntimeEnvironment.getApplication()
    val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
    return main.setClassName(app, info.name)
}

/** From the launcher, as a new user: the agreement accepted, the demo account signed in (nobody before); the main screen it opens. */
fun signInFromLauncher(): Activity {
    val app = RuntimeEnvironment.getApplication()
    com.ch999.soldalin.base.database.UserDatabase.clearUser(app) // the database outlives a test that signed in
    val loading = startedScreen(launcherIntent())
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
    val login = startedScreen(waitFor { shadowOf(loading).nextStartedActivity })
    login.findViewById<EditText>(R.id.login_phone_input).setText(BackendStandIn.DEMO_PHONE)
    login.findViewById<EditText>(R.id.login_password_input).setText(BackendStandIn.DEMO_PASSWORD)
    login.findViewById<CheckBox>(R.id.login_remember_check).isChecked = true // the sign-in agreement
    login.findViewById<View>(R.id.login_button).performClick()
    return startedScreen(waitFor { shadowOf(login).nextStartedActivity }, login)
}

/** Robolectric does not start the manifest's providers with the Application; the host (and each test) does, on the address-book cache of a new process. */
fun startManifestProviders() {
    freshContactCacheState()
    val app = RuntimeEnvironment.getApplication()
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
    for (p in providers) {
        val cls = Class.forName(p.name).asSubclass(ContentProvider::class.java)
        Robolectric.buildContentProvider(cls).create(p)
    }
}

/**
 * The screen [intent] starts, as the manifest's launch mode has it (Robolectric records a started intent and applies none):
 * a singleTask activity among the [running] screens, or a singleTop one that is the top (last) of them, gets the intent
 * (onNewIntent) and is the screen again; otherwise a new activity is made and shown.
 */
fun startedScreen(intent: Intent, vararg running: Activity): Activity {
    val mode = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode
    val again = running.lastOrNull { it.javaClass.name == intent.component!!.className && !it.isFinishing }
        ?.takeIf { mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && it === running.last()) }
    if (again != null) return again.also { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent) }
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
}
