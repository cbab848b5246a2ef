package com.ch999.soldalin.view.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.jsbridge.WebAppBridge
import app.route.SalesAssistantRoutes
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantActivity
import com.ch999.lib.view.camera.watermark.WatermarkCameraActivity
import com.ch999.soldalin.R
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    private fun systemWebView(view: View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { systemWebView(view.getChildAt(it)) }
        else -> null
    }
}
