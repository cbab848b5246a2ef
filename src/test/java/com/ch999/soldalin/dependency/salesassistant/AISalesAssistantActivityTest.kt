package com.ch999.soldalin.dependency.salesassistant

import android.os.Looper
import app.media.AISalesAssistantDependencyImpl
import app.sales.assistant.AiSalesAssistant
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AssistantStandIn
import server.BackendStandIn

/** The assistant home shows the practice and Q&A tabs (not SOP) and the tenant's practice categories. */
@RunWith(RobolectricTestRunner::class)
class AISalesAssistantActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        AssistantStandIn.withDemoData(server)
        startTenantBackend(server)
        // as app.init.AppInitializer hands it in
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheTabsAndThePracticeCategories() {
        val activity = Robolectric.buildActivity(AISalesAssistantActivity::class.java).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while ("需求挖掘" !in shownTexts(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val texts = shownTexts(root)
        assertTrue(texts.toString(), "销售演练" in texts && "即问即答" in texts)
        assertTrue(texts.toString(), "开场破冰" in texts && "需求挖掘" in texts)
        assertFalse("the SOP tab is hidden", "SOP演练" in texts)
    }
}
