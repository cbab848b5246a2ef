package com.ch999.soldalin.view.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.startedAlbum
import host.installMediaStore
import host.onScreen
import host.textViewOf
import host.waitFor
import host.systemWebView
import java.io.File
import android.view.View
import android.view.ViewGroup
import app.jsbridge.WebAppBridge
import app.route.SalesAssistantRoutes
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantActivity
import com.ch999.lib.view.camera.watermark.WatermarkCameraActivity
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import host.clickText
import host.idleUntil
import host.laidOut
import host.signInDemoUser
import host.signOutAndStop
import host.startTenantBackend
import server.BackendStandIn
import java.net.URLDecoder
import host.shownTexts
import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A tenant page in the web container asks the app through its "nineJsBridge" to open a native screen by route. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun pageLinkThroughTheBridgeOpensTheRoutedScreen() {
        startManifestProviders()
        SalesAssistantRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", "https://m.shop.example/page")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = systemWebView(activity.window.decorView)!!
        val bridge = shadowOf(web).getJavascriptInterface("nineJsBridge") as WebAppBridge

        bridge.appJumpEvent("""{"link":"app/native/aiSalesAssistant"}""")
        ShadowLooper.idleMainLooper()

        assertEquals(AISalesAssistantActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A page asking for a watermark photo (chooseAppFile with waterMarkCamera) gets the picker; its 拍照 starts the watermark camera. */
    @Test
    fun watermarkPhotoFromThePageStartsTheCamera() {
        startManifestProviders()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", "https://m.shop.example/page")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val bridge = shadowOf(systemWebView(activity.window.decorView)!!).getJavascriptInterface("nineJsBridge") as WebAppBridge

        bridge.chooseAppFile("""{"type":0,"waterMarkCamera":true,"maxCount":1}""")
        ShadowLooper.idleMainLooper()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("拍照", "取消"), shownTexts(picker))
        assertTrue(clickText(picker, "拍照"))
        ShadowLooper.idleMainLooper()

        assertEquals(WatermarkCameraActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** A page asking for its SaaS OA key (getSaasOaKey) gets the signed-in user's sign-in link from the tenant; the toolbar's back is sized, worded and leaves. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the back's word is drawn
    fun pageGetsTheSignedInUsersOaKey() {
        startManifestProviders()
        val server = BackendStandIn.withDemoData()
        startTenantBackend(server)
        signInDemoUser(server)
        app.common.AppConfig.domainSuffix = "127.0.0.1" // as the sign-in answer sets it
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", "${server.moaUrl("1001")}/m/index")
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val web = shadowOf(systemWebView(activity.window.decorView)!!)
            (web.getJavascriptInterface("nineJsBridge") as WebAppBridge).getSaasOaKey()
            idleUntil { web.lastEvaluatedJavascript.orEmpty().contains("saasOaKeyCallback") }
            val key = URLDecoder.decode(web.lastEvaluatedJavascript.substringAfter("'").substringBefore("'"), "UTF-8")
            assertTrue(key, key.startsWith(server.moaUrl("1001")) && "loginStr=" in key)
            val back = laidOut(activity.window.decorView).findViewById<View>(R.id.web_back_iv)
            assertTrue("${back.width}x${back.height}", back.height - back.paddingTop - back.paddingBottom >= 16 * back.resources.displayMetrics.density)
            host.worded(activity, back as android.widget.ImageView) // 返回, whole at 360x640dp; a tap leaves
            host.tapTargetOf(back).performClick()
            assertTrue(activity.isFinishing)
        } finally {
            signOutAndStop(server)
        }
    }

    /** A page from outside the tenant's domain asking for the SaaS OA key gets none, though the tenant answers the request. */
    @Test
    fun aPageOutsideTheTenantGetsNoOaKey() {
        startManifestProviders()
        val server = BackendStandIn.withDemoData()
        startTenantBackend(server)
        signInDemoUser(server)
        app.common.AppConfig.domainSuffix = "127.0.0.1" // as the sign-in answer sets it
        try {
            val path = "/small-oa/app/api/sys-user/login/9xun/v1"
            val login = server.routeOf("GET", path)!!
            val answered = java.util.concurrent.CountDownLatch(1)
            server.route("GET", path) { call -> login(call).also { answered.countDown() } }
            val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", "https://outside.example/page")
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val web = shadowOf(systemWebView(activity.window.decorView)!!)
            (web.getJavascriptInterface("nineJsBridge") as WebAppBridge).getSaasOaKey()
            assertTrue(answered.await(10, java.util.concurrent.TimeUnit.SECONDS))
            idleUntil(2) { web.lastEvaluatedJavascript.orEmpty().contains("saasOaKeyCallback") }
            assertFalse(web.lastEvaluatedJavascript.orEmpty(), web.lastEvaluatedJavascript.orEmpty().contains("saasOaKeyCallback"))
        } finally {
            signOutAndStop(server)
        }
    }

    /** A page's <input type=file> opens 选择图片 with 相册 and 拍照 (a cancelled sheet answers null); a picture from each reaches the page whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aPagesFileInputGetsAPictureFromTheAlbumAndTheCamera() {
        startManifestProviders()
        installMediaStore()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", "https://m.shop.example/page")).setup().get()
        val web = systemWebView(activity.window.decorView)!!
        val answers = mutableListOf<List<Uri>?>()
        fun fileInput(): Dialog {
            shadowOf(web).webChromeClient!!.onShowFileChooser(web, { answers += it?.toList() }, object : android.webkit.WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle() = null
                override fun getFilenameHint() = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
            })
            ShadowLooper.idleMainLooper()
            return ShadowDialog.getLatestDialog()
        }
        fun tap(sheet: Dialog, word: String) { // the sheet's items are a grid's cells
            var cell: View = textViewOf(sheet.window!!.decorView, word)!!
            while (cell.parent !is AdapterView<*>) cell = cell.parent as View
            (cell.parent as AdapterView<*>).apply { performItemClick(cell, getPositionForView(cell), 0) }
        }
        fun bytes(uri: Uri) = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val sheet = fileInput()
        assertEquals(listOf("选择图片", "相册", "拍照"), shownTexts(sheet.window!!.decorView))
        sheet.cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(null), answers)

        tap(fileInput(), "相册")
        val album = startedAlbum()
        val grid = album.findViewById<RecyclerView>(R.id.picture_recycler)
        waitFor { grid.adapter?.takeIf { it.itemCount == 3 } }
        onScreen(album, laidOut(grid).getChildAt(0).findViewById<View>(R.id.btnCheck)).performClick()
        onScreen(album, album.findViewById<TextView>(R.id.picture_right)).performClick()
        val picked = waitFor { answers.takeIf { it.size > 1 } }[1]!!.single()
        val albumFiles = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles()!!.map { it.readBytes().toList() }
        assertTrue(bytes(picked).toList() in albumFiles)

        tap(fileInput(), "拍照")
        val camera = waitFor { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        app.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val taken = bytes(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertTrue(taken.contentEquals(bytes(waitFor { answers.takeIf { it.size > 2 } }[2]!!.single())))
    }

    /** A page's chooseAppFile picture from the album comes back, uploaded, with the shooting time its EXIF holds. */
    @Test
    fun aPagesAlbumPictureComesBackWithItsShootingTime() {
        startManifestProviders()
        installMediaStore()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles { f -> f.name.endsWith(".jpg") }!!.forEach {
            ExifInterface(it.path).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2026:12:01 09:00:00"); saveAttributes() }
        }
        val server = BackendStandIn.withDemoData()
        startTenantBackend(server)
        signInDemoUser(server)
        FileUploader.setBaseUrl(server.baseUrl)
        try {
            val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", "https://m.shop.example/page")).setup().get()
            val web = shadowOf(systemWebView(activity.window.decorView)!!)
            (web.getJavascriptInterface("nineJsBridge") as WebAppBridge).chooseAppFile("""{"type":1,"maxCount":1}""")
            ShadowLooper.idleMainLooper()
            assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择"))
            val album = startedAlbum()
            val grid = album.findViewById<RecyclerView>(R.id.picture_recycler)
            waitFor { grid.adapter?.takeIf { it.itemCount == 3 } }
            onScreen(album, laidOut(grid).getChildAt(0).findViewById<View>(R.id.btnCheck)).performClick()
            onScreen(album, album.findViewById<TextView>(R.id.picture_right)).performClick()
            val js = waitFor { web.lastEvaluatedJavascript?.takeIf { "appChooseFileCallback" in it } }
            assertTrue(js, "\"createTime\":\"2026:12:01 09:00:00\"" in js)
        } finally {
            signOutAndStop(server)
        }
    }
}
