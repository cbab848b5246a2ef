package app.preview

import android.app.Activity
import android.widget.FrameLayout
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVideoView
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImageViewerControllerTest {

    private fun host(): Pair<Activity, FrameLayout> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return activity to container
    }

    @Test
    fun galleryPagesThroughTheImagesItIsStartedWith() {
        val (activity, container) = host()
        val images = listOf("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")
        val selected = mutableListOf<Pair<Int, String>>()
        val viewer = ImageViewerBuilder(activity, activity).setContainer(container)
            .setSources(images).setInitialPosition(1).build()
        viewer.setPageListener { position, url -> selected.add(position to url) }
        viewer.show()
        ShadowLooper.idleMainLooper()

        assertEquals(3, viewer.pager.adapter!!.count)
        assertEquals(1, viewer.pager.currentItem)
        assertEquals("2/3", viewer.titleText.text.toString())

        viewer.pager.currentItem = 2
        assertEquals("3/3", viewer.titleText.text.toString())
        assertEquals(listOf(2 to "/sdcard/c.jpg"), selected)
    }

    @Test
    fun aVideoIsShownFirstAndNotCountedAsAnImage() {
        val (activity, container) = host()
        val viewer = ImageViewerBuilder(activity, activity).setContainer(container)
            .setSources(listOf("/sdcard/cover.jpg", "/sdcard/a.jpg", "/sdcard/b.jpg"))
            .setVideoValue("https://example.invalid/v.mp4").build()
        viewer.show()
        ShadowLooper.idleMainLooper()

        assertEquals(0, viewer.pager.currentItem)
        // The player page is page 0; the title counts the two images after it.
        viewer.pager.currentItem = 2
        assertEquals("2/2", viewer.titleText.text.toString())
    }

    @Test
    fun theActionButtonActsOnTheImageShown() {
        val (activity, container) = host()
        val viewer = ImageViewerBuilder(activity, activity).setContainer(container)
            .setSources(listOf("/sdcard/cover.jpg", "/sdcard/a.jpg", "/sdcard/b.jpg"))
            .setVideoValue("https://example.invalid/v.mp4").build()
        val acted = mutableListOf<String>()
        viewer.setSecondaryActionListener { acted.add(it) }
        viewer.show()
        ShadowLooper.idleMainLooper()

        viewer.pager.currentItem = 1
        viewer.actionButton.performClick()
        assertEquals(listOf("/sdcard/a.jpg"), acted)
    }

    @Test
    fun autoScrollGoesBackToTheVideoAfterTheLastImage() {
        val (activity, container) = host()
        val config = ViewerConfig().apply {
            context = activity; this.activity = activity; decorView = container
            imageUrls = listOf("/sdcard/cover.jpg", "/sdcard/a.jpg")
            caption = "https://example.invalid/v.mp4"; initialPage = 1; autoScroll = true
        }
        val viewer = ImageViewerController(config)
        viewer.show()
        Thread.sleep(3500)
        ShadowLooper.idleMainLooper()
        val page = viewer.pager.currentItem
        viewer.close()
        assertEquals(0, page)
    }

    @Test
    fun autoScrollStopsOnceTheHostReleasesTheViewer() {
        val (activity, container) = host()
        val config = ViewerConfig().apply {
            context = activity; this.activity = activity; decorView = container
            imageUrls = listOf("/sdcard/a.jpg", "/sdcard/b.jpg"); autoScroll = true
        }
        val viewer = ImageViewerController(config)
        viewer.show()
        // What the gallery's onDestroy does through ImageViewerBuilder.release().
        viewer.recycleAll()
        Thread.sleep(3500)
        ShadowLooper.idleMainLooper()
        assertEquals(0, viewer.pager.currentItem)
    }

    @Test
    fun theVideoPageLeftTwoPagesBehindReleasesItsPlayer() {
        val (activity, container) = host()
        val viewer = ImageViewerBuilder(activity, activity).setContainer(container)
            .setSources(listOf("/sdcard/cover.jpg", "/sdcard/a.jpg", "/sdcard/b.jpg"))
            .setVideoValue("https://example.invalid/v.mp4").build()
        viewer.show()
        // A frame passes, so the pager is laid out and a move builds and destroys pages at once.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val first = viewer.photoController
        val video = (first.view as FrameLayout).getChildAt(0) as VideoView
        viewer.pager.setCurrentItem(2, false)
        viewer.pager.setCurrentItem(0, false)
        // Page 0 was destroyed and built again with a new player; the old one is stopped.
        assertNotSame(first, viewer.photoController)
        assertEquals(ShadowVideoView.STOP, shadowOf(video).currentVideoState)
    }
}
