package com.ch999.soldalin.base.vew.widget.amfile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The attachment view as the forms use it: files picked in the system gallery join its list, and an image opens full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AMFileViewTest {

    private fun hosted(): Pair<Activity, AMFileView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AMFileView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        return activity to view
    }

    private fun picked(activity: Activity, name: String): Uri =
        Uri.fromFile(File(activity.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) })

    @Test
    fun galleryPicksAreListedForUploadAndAnImageOpensInTheGallery() {
        val (activity, view) = hosted()
        val photo = picked(activity, "receipt.jpg")
        val contract = picked(activity, "contract.pdf")

        view.handleActivityResult(Intent().setData(photo), 10003, Activity.RESULT_OK)
        view.handleActivityResult(Intent().setData(contract), 10003, Activity.RESULT_OK)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("receipt.jpg", "contract.pdf"), view.originFileList.map { it.fileName })
        assertEquals(mapOf("receipt.jpg" to photo, "contract.pdf" to contract), view.uploadFile)

        val grid = view.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, opened.component?.className)
        assertEquals(arrayListOf(photo.toString()), opened.getStringArrayListExtra("source"))
        assertEquals(0, opened.getIntExtra("position", -1))
    }
}
