package com.ch999.soldalin.user.view.activity

import host.startManifestProviders
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui5.ShortcutHelper
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shortcut settings list the launcher shortcuts in their order and save them back after editing. */
@RunWith(RobolectricTestRunner::class)
class ShortcutActivityTest {

    @Before
    fun setUp() {
        startManifestProviders()
    }

    @Test
    fun editingSavesTheAddedShortcutsInListOrder() {
        val defaults = ShortcutHelper.defaultShortcutItems()
        val first = defaults[0].name
        val second = defaults[1].name
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ShortcutManager::class.java)
        // The launcher currently offers the second default, then the first.
        manager.setDynamicShortcuts(listOf(second, first).map {
            ShortcutInfo.Builder(app, it).setShortLabel(it).setIntent(Intent(Intent.ACTION_MAIN)).build()
        })
        val activity = Robolectric.buildActivity(ShortcutActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.shortcutList)
        // Header, the two added shortcuts, the "addable" header and the remaining defaults.
        assertEquals(2 + defaults.size, list.adapter!!.itemCount)

        val edit = activity.findViewById<CustomToolBar>(R.id.shortcutToolbar).getRightTextView()
        edit.performClick()
        edit.performClick()
        assertEquals(listOf(second, first), manager.dynamicShortcuts.map { it.id })
    }
}
