package com.ch999.View

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import app.activity.ActivityTracker
import app.chat.ChatNavigatorImpl
import app.chat.PreviewUtils
import app.route.HomeRoutes
import android.graphics.Canvas
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.soldalin.home.activity.HomeSearchActivity
import com.soldalin.menu.activity.visit.NeoClueDetailActivity
import com.soldalin.menu.activity.visit.NeoVisitRecordActivity
import host.laidOut
import host.shownTexts
import host.startTenantBackend
import host.tapWord
import host.waitFor
import server.BackendStandIn
import server.VisitStandIn
import java.io.ByteArrayOutputStream
import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVideoView
import java.io.File

/** W86: the chat opens its pictures full screen, and its video rows in the same gallery, which plays the video. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageGalleryActivityTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        startManifestProviders()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityTracker.activity = host
    }

    private fun opened(): ImageGalleryActivity {
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, intent.component?.className)
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return gallery
    }

    private fun <T : View> find(type: Class<T>, view: View): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(type, view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aChatPictureOpensFullScreenAmongTheOthers() {
        val pictures = (1..3).map { n ->
            File(host.cacheDir, "p$n.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        }
        ChatNavigatorImpl().showImageGallery(ArrayList(pictures), 1)
        val gallery = opened()

        val pager = find(ViewPager::class.java, gallery.container).single()
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertTrue(shownTexts(gallery.container).toString(), "2/3" in shownTexts(gallery.container))
        pager.currentItem = 2
        assertTrue(shownTexts(gallery.container).toString(), "3/3" in shownTexts(gallery.container))
    }

    @Test
    fun aChatVideoPlaysInTheGallery() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        // What the chat's video row calls.
        PreviewUtils.previewVideo("https://files.example/v/1.mp4", "https://files.example/v/1.jpg")
        val gallery = opened()

        val video = find(VideoView::class.java, gallery.container).single()
        val player = shadowOf(video)
        assertEquals("https://files.example/v/1.mp4", player.videoURIString)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
    }

    /** A revisit's screenshot, opened from its thumbnail on the clue's visit records, shows full screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aRevisitScreenshotShowsFullScreen() {
        val server = BackendStandIn.withDemoData()
        val visits = VisitStandIn(server).install()
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF33AA55.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.files["shot1"] = BackendStandIn.StoredFile("shot.png", "image/png", png.toByteArray(), emptyMap())
        val clue = VisitStandIn.Clue("9", "新机回访", "13800000009", 2).apply { this.visits += VisitStandIn.Visit(true, 1, listOf("价格敏感"), "客户下月来店", "", listOf("shot1")) }
        visits.addClue(server.tenants.values.first().id, clue)
        startTenantBackend(server)
        HomeRoutes.register() // the member search's route, as the start registers it
        try {
            val detail = Robolectric.buildActivity(NeoClueDetailActivity::class.java, Intent(host, NeoClueDetailActivity::class.java).putExtra("id", clue.id)).setup().get()
            waitFor { shownTexts(detail.findViewById(android.R.id.content)).takeIf { "新机回访" in it } }
            tapWord(detail, "复制手机号") // the clue's phone opens its member search
            shadowOf(detail).nextStartedActivity.let { assertEquals(HomeSearchActivity::class.java.name to "13800000009", it.component?.className to it.getStringExtra("tel")) }
            tapWord(detail, "回访记录")
            val records = Robolectric.buildActivity(NeoVisitRecordActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
            val thumbnails = laidOut(records.window.decorView).findViewById<RecyclerView>(R.id.rvAttachments)
            thumbnails.getChildAt(0).performClick()

            val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, shadowOf(records).nextStartedActivity).setup().visible().get()
            val picture = gallery.findViewById<SubsamplingScaleImageView>(R.id.scale_image_view)
            // the tiled view loads its tiles from its draws: draw frames until it is ready
            val root = gallery.window.decorView
            waitFor { picture.takeIf { root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))); it.isReady } }
            assertEquals(200, picture.sWidth)
            assertTrue(shownTexts(root).toString(), "打开" in shownTexts(root))
        } finally {
            server.shutdown()
        }
    }
}
