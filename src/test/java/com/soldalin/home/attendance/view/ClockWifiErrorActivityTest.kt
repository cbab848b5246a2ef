package com.soldalin.home.attendance.view

import host.startManifestProviders
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The clock-in wifi error page: the connected network on top, the networks that allow clocking in below. */
@RunWith(RobolectricTestRunner::class)
class ClockWifiErrorActivityTest {
    @Before
    fun setUp() {
        startManifestProviders()
    }

    @Test
    fun listsTheClockInNetworks() {
        val data = """{"connectWifi":{"name":"guest","mac":"aa:bb"},
            "clockWifi":[{"name":"office-1","mac":"11:11"},{"name":"office-2","mac":"22:22"}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), ClockWifiErrorActivity::class.java).putExtra("data", data)
        val activity = Robolectric.buildActivity(ClockWifiErrorActivity::class.java, intent).setup().get()

        assertEquals("guest", activity.findViewById<TextView>(R.id.toolbarSubtitleText).text.toString())
        assertEquals("aa:bb", activity.findViewById<TextView>(R.id.toolbarTitleText).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val last = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("office-2", last.findViewById<TextView>(R.id.rowOldPrice).text.toString())
        assertEquals("22:22", last.findViewById<TextView>(R.id.rowPrice).text.toString())
        assertEquals(View.GONE, last.findViewById<View>(R.id.rowDivider).visibility)
    }
}
