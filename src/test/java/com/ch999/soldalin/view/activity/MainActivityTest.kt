package com.ch999.soldalin.view.activity

import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen hosts its tabs over the pager, and a tab button switches the page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun startProviders() = startManifestProviders()

    @Test
    fun tabButtonSwitchesPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(0, binding.homeViewPagerVp.currentItem)

        binding.rbMenu.performClick()

        assertEquals(1, binding.homeViewPagerVp.currentItem)
        assertTrue(binding.rbMenu.isChecked)
    }
}
