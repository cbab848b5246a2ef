package com.ch999.soldalin.user.view.activity

import android.content.Intent
import android.os.Looper
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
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
import app.route.UserRouteRegistry
import router.Router
import server.BackendStandIn
import server.FollowRecordStandIn

/** The partner contract (route app/native/dockingPeople/contract) shows the contract and its follow-up log; a row opens the record. */
@RunWith(RobolectricTestRunner::class)
class ContractAndLogDetailActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        val records = FollowRecordStandIn(server).install()
        startTenantBackend(server)
        UserRouteRegistry.registerUserRoutes() // as the start registers it once the agreement is accepted
        val user = server.users.getValue(BackendStandIn.DEMO_PHONE)
        server.sessions["t-contract"] = user.telephone
        UserDatabase.saveLoginUser(
            RuntimeEnvironment.getApplication(),
            LoginBean.UserInfo(null, 0, "", "", user.name, false, "t-contract", user.userId, null)
        )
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
    fun tearDown() {
        UserDatabase.clearUser(RuntimeEnvironment.getApplication())
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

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
        fun shown(): List<String> = shownTexts(root.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        })
        fun tap(text: String) {
            var row: View? = textView(root, text)
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row!!.performClick()
        }
        waitFor { "跟进记录" in shown() && "年度门店合作" in shown() }
        tap("跟进记录") // the follow-up section starts folded
        waitFor { "季度回访" in shown() }
        val texts = shown()
        assertTrue(texts.toString(), "季度回访" in texts && "年度门店合作" in texts)
        assertTrue(texts.toString(), "别家回访" !in texts)

        tap("季度回访")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FollowRecordDetailActivity::class.java.name, opened.component?.className)
        assertEquals(9, opened.getIntExtra("id", 0))
    }
}
