package com.ch999.soldalin.dependency.salesassistant

import host.idleUntil
import host.shownTexts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The assistant home shows the practice and Q&A tabs (not SOP) and the tenant's practice categories. */
@RunWith(RobolectricTestRunner::class)
class AISalesAssistantActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        startAssistantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheTabsAndThePracticeCategories() {
        val activity = Robolectric.buildActivity(AISalesAssistantActivity::class.java).setup().get()
        val root = activity.window.decorView
        idleUntil { "需求挖掘" in shownTexts(root) }
        val texts = shownTexts(root)
        assertTrue(texts.toString(), "销售演练" in texts && "即问即答" in texts)
        assertTrue(texts.toString(), "开场破冰" in texts && "需求挖掘" in texts)
        assertFalse("the SOP tab is hidden", "SOP演练" in texts)
    }
}
