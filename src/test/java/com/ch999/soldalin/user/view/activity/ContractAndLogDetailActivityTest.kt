package com.ch999.soldalin.user.view.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.tapTargetOf
import host.idleUntil
import host.laidOut
import host.loginDemoUser
import host.onScreen
import host.shownTexts
import host.signOutAndStop
import host.startWithFollowRecords
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.route.UserRouteRegistry
import app.ui2.NumberFormatter
import router.Router
import server.BackendStandIn

/** The partner contract (route app/native/dockingPeople/contract) shows the contract and its follow-up log; a row opens the record. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ContractAndLogDetailActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        val records = startWithFollowRecords(server)
        UserRouteRegistry.registerUserRoutes() // as the start registers it once the agreement is accepted
        loginDemoUser(server, "t-contract")
        records.contracts["1001"] = mapOf("id" to 5, "contractDescription" to "年度门店合作", "signedTime" to "2026-01-05")
        records.records["1001"] = mutableMapOf(
            9 to mutableMapOf<String, Any?>(
                "id" to 9, "title" to "季度回访", "status" to 2, "statusName" to "已通过", "statusColor" to "#1E88E5",
                "companyId" to 5, "createUserName" to "张三", "createTime" to "2026-03-01 10:00:00",
            ),
            10 to mutableMapOf<String, Any?>("id" to 10, "title" to "别家回访", "status" to 2, "companyId" to 6),
        )
    }

    @After
    fun tearDown() = signOutAndStop(server)

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun showsTheContractAndOpensItsFollowRecord() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/dockingPeople/contract"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContractAndLogDetailActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ContractAndLogDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        fun shown(): List<String> = shownTexts(laidOut(root))
        fun tap(text: String) {
            onScreen(activity, tapTargetOf(textView(root, text)!!)).performClick()
        }
        idleUntil { "跟进记录" in shown() && "年度门店合作" in shown() }
        tap("跟进记录") // the follow-up section starts folded
        idleUntil { "季度回访" in shown() }
        val texts = shown()
        assertTrue(texts.toString(), "季度回访" in texts && "年度门店合作" in texts)
        assertTrue(texts.toString(), "别家回访" !in texts)

        tap("季度回访")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FollowRecordDetailActivity::class.java.name, opened.component?.className)
        assertEquals(9, opened.getIntExtra("id", 0))
    }

    /** A payment's amount (payAmountNum) shows without its trailing fraction zeros. */
    @Test
    fun aPaymentAmountDropsTrailingZeros() {
        assertEquals("1200.5", NumberFormatter.formatNumber("1200.50"))
    }
}
