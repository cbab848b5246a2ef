package com.ch999.soldalin.dependency.salesassistant

import android.view.View
import app.route.SalesAssistantRoutes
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import server.BackendStandIn

/** The assistant home, opened by its route as the workbench opens it, shows its title, the practice and Q&A tabs (not SOP) and the tenant's practice categories on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        SalesAssistantRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/aiSalesAssistant"))
        val activity = Robolectric.buildActivity(AISalesAssistantActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        idleUntil { "需求挖掘" in shownTexts(root) && "合格次数：0" in shownTexts(root) }
        val texts = shownTexts(root)
        // a role-play's row counts its passed and failed runs
        assertTrue(texts.toString(), "合格次数：0" in texts && "不合格次数：0" in texts)
        assertTrue(texts.toString(), "销售演练" in texts && "即问即答" in texts)
        assertTrue(texts.toString(), "开场破冰" in texts && "需求挖掘" in texts)
        assertFalse("the SOP tab is hidden", "SOP演练" in texts)
        // the title and the categories lie on the screen, sized
        for (text in listOf("AI销售助手", "开场破冰")) {
            val view = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue("$text at ${at[1]}, ${view.height} high", at[1] + view.height <= root.height && view.height > 0)
        }
    }
}
