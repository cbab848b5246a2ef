package com.soldalin.home.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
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
import java.net.URLEncoder

/** A store camera opens with its RTSP address (as MonitorActivity's route passes it) and plays it over TCP. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Before
    fun setUp() = startManifestProviders()

    @Test
    fun playsTheCameraAddressItOpensWith() {
        val address = URLEncoder.encode("rtsp://cam.example:554/live?channel=1", "UTF-8")
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("url", address).putExtra("title", "收银台")
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, activity.videoPlayer.currentState)
        assertTrue(activity.videoPlayer.isCurrentMediaListener)
        assertEquals("tcp", GSYVideoManager.instance().optionModelList.first { it.name == "rtsp_transport" }.valueString)
        // Once prepared the cover gives way to the screenshot and full-screen buttons.
        assertEquals(View.GONE, activity.coverImage.visibility)
        assertEquals(View.VISIBLE, activity.screenshotButton.visibility)
    }
}
