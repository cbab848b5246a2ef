package com.ch999.soldalin.base.vew.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainThreadBus
import app.bus.Message2
import app.cache.prefs.CacheFacade
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujicache.provider.JiujiObjectCacheInitProvider
import com.ch999.lib.jiujicache.provider.JiujiPreferencesCacheInitProvider
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaChooseData
import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The area choice screen: a saved tree opens without a request; confirming sends code 10015 and saves the choice. */
@RunWith(RobolectricTestRunner::class)
class AreaChooseActivityTest {

    class Receiver {
        val messages = mutableListOf<Message2>()

        @Subscribe
        fun onMessage(message: Message2) {
            messages.add(message)
        }
    }

    @Before
    fun startInitProviders() {
        Robolectric.setupContentProvider(JiujiContextProvider::class.java, "com.ch999.soldalin.jiuji-context")
        Robolectric.setupContentProvider(JiujiPreferencesCacheInitProvider::class.java, "com.ch999.soldalin.jiuji-preferences-cache")
        Robolectric.setupContentProvider(JiujiObjectCacheInitProvider::class.java, "com.ch999.soldalin.jiuji-object-cache")
    }

    private fun area(label: String, vararg children: AreaChooseData) =
        AreaChooseData(label = label, id = label, children = children.toMutableList())

    @Test
    fun selectAllThenConfirmSendsLabelsAndLeavesAndSavesTheTree() {
        val root = AreaChooseData(children = mutableListOf(area("华南", area("广东", area("广州"), area("深圳")))))
        CacheFacade.putObject("AreaChoose", root)
        val receiver = Receiver()
        MainThreadBus.getInstance().register(receiver)
        try {
            val activity = Robolectric.buildActivity(AreaChooseActivity::class.java).setup().get()
            activity.findViewById<android.view.View>(R.id.container).performClick()
            activity.findViewById<CustomToolBar>(R.id.toolBar).rightTextView.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val message = receiver.messages.single { it.code == 10015 }
            assertEquals("华南,广东,广州,深圳", message.content)
            @Suppress("UNCHECKED_CAST")
            val leaves = message.`object` as List<AreaChooseData>
            assertEquals(listOf("广州", "深圳"), leaves.map { it.label })
            assertTrue(activity.isFinishing)
            val saved = CacheFacade.getObject("AreaChoose", AreaChooseData::class.java)!!
            assertTrue(saved.selected)
            assertTrue(saved.children[0].children[0].children.all { it.selected })
        } finally {
            MainThreadBus.getInstance().unregister(receiver)
        }
    }

    @Test
    fun choosingACityGroupOfTheShownSecondAreaSelectsThatArea() {
        // The saved tree was left showing its second area, 华东.
        val east = area("华东", area("江苏", area("南京"))).apply { display = true }
        CacheFacade.putObject("AreaChoose", AreaChooseData(children = mutableListOf(area("华南", area("广东", area("广州"))), east)))
        val receiver = Receiver()
        MainThreadBus.getInstance().register(receiver)
        try {
            val activity = Robolectric.buildActivity(AreaChooseActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<RecyclerView>(R.id.listView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llHeader).performClick()
            activity.findViewById<CustomToolBar>(R.id.toolBar).rightTextView.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("华东,江苏,南京", receiver.messages.single { it.code == 10015 }.content)
        } finally {
            MainThreadBus.getInstance().unregister(receiver)
        }
    }
}
