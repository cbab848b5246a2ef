package com.ch999.soldalin.view.activity

import android.content.Intent
import app.ui5.ShortcutHelper
import host.startWithTenant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

/** The main screen hosts its tabs over the pager, and a tab button switches the page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = BackendStandIn.withDemoData()

    /** The main screen opens signed in, with the tenant's URLs set. */
    @Before
    fun startProviders() {
        startWithTenant(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tabButtonSwitchesPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(0, binding.homeViewPagerVp.currentItem)

        binding.rbMenu.performClick()

        assertEquals(2, binding.homeViewPagerVp.currentItem)
        assertTrue(binding.rbMenu.isChecked)
    }

    @Test
    fun contactsShortcutOpensContactsTab() {
        val app = RuntimeEnvironment.getApplication()
        val item = ShortcutHelper.defaultShortcutItems().single { it.name == "通讯录" }
        val intent: Intent = ShortcutHelper.buildShortcut(app, item, null).intent

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        assertEquals(3, activity.binding.homeViewPagerVp.currentItem)
        assertTrue(activity.binding.rbContacts.isChecked)
    }
}
