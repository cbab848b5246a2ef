package com.soldalin.home.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import host.idleUntil
import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLEncoder

/** Playback opens with the camera's playback address; dragging the time ruler plays from the chosen time. */
@RunWith(RobolectricTestRunner::class)
class VideoBackPlayActivityTest {

    @Before
    fun setUp() = startManifestProviders()

    @Test
    fun draggingTheRulerPlaysFromThatTime() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoBackPlayActivity::class.java)
            .putExtra("backUrl", URLEncoder.encode("rtsp://cam.example:554/playback?", "UTF-8"))
            .putExtra("formatTime", "yyyyMMddHHmmss")
        val activity = Robolectric.buildActivity(VideoBackPlayActivity::class.java, intent).setup().get()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, activity.videoPlayer.currentState)

        val ruler = activity.rulerView
        val start = ruler.currentTimeMillis
        ruler.moveBy(ruler.resources.displayMetrics.density * 80) // ten minutes back
        val now = SystemClock.uptimeMillis()
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))

        idleUntil { activity.shotButton.visibility == View.VISIBLE }
        assertEquals(start - 10 * 60_000L, ruler.currentTimeMillis)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, activity.videoPlayer.currentState)
        assertEquals(View.VISIBLE, activity.shotButton.visibility)
    }
}
