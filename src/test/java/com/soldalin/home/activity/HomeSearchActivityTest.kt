package com.soldalin.home.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.AppConfig
import app.route.HomeRoutes
import app.route.SalesAssistantRoutes
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import app.databinding.HomeSearchUserInfoGrowthItemBinding
import com.google.gson.Gson
import com.soldalin.home.search.model.data.HomeSearchUserData
import host.tapTargetOf
import host.laidOut
import host.onScreen
import host.tapWord
import host.textViewOf
import host.clickText
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import meltalia.GrowthDelegate
import meltalia.GrowthItem
import router.Router
import server.BackendStandIn
import server.CustomerStandIn
import server.MemberSearchStandIn

/** Find a member (job 12): the home search box's route opens the search; typing a member's mobile number shows the member's card. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()
    private val memberCards = MemberSearchStandIn(server, customers)

    @Before
    fun setUp() {
        startManifestProviders()
        memberCards.install()
        customers.members += CustomerStandIn.Member(301, "王小明", "13900001234")
        customers.members += CustomerStandIn.Member(302, "李雷", "13900005678")
        startTenantBackend(server)
        HomeRoutes.register()
        SalesAssistantRoutes.register() // the web page route, as the start registers it
    }

    @After
    fun tearDown() = server.shutdown()

    private fun searchMember(mobile: String, until: (List<String>) -> Boolean): Pair<HomeSearchActivity, List<String>> {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/memberDetail"))
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<SearchView>(R.id.search_view).editText.setText(mobile)
        val content = activity.findViewById<View>(android.R.id.content)
        return activity to waitFor {
            shownTexts(laidOut(content)).takeIf(until)
        }
    }

    /** The card's 联系方式 row opens the contact choice; 拨打电话 and 确定 dial the member's number. */
    @Test
    fun typingAMembersNumberShowsTheirCard() {
        val (activity, shown) = searchMember("13900005678") { "李雷" in it }
        assertTrue("王小明" !in shown)
        assertTrue(shown.any { "13900005678" in it })
        tapTargetOf(textViewOf(activity.window.decorView, "联系方式")!!).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val choice = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(clickText(choice, "拨打电话") && clickText(choice, "确定"))
        assertEquals("tel:13900005678", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Chinese words typed suggest the members whose name holds them; picking one shows that member's card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun typedWordsSuggestAMemberWhoseCardOpensOnPicking() {
        val (activity, _) = searchMember("李") { "李雷" in it }
        onScreen(activity, textViewOf(activity.window.decorView, "李雷")!!).performClick()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(laidOut(content)).takeIf { shown -> shown.any { "13900005678" in it } } }
    }

    /** A number no member holds: the search offers 注册会员, whose form, with a name and a sex picked, registers that number. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun anUnknownNumberOffersToRegisterIt() {
        val (activity, _) = searchMember("13900009999") { "注册会员" in it }
        assertTrue(clickText(activity.findViewById(android.R.id.content), "注册会员"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, opened.component?.className)
        val form = Robolectric.buildActivity(RegisterActivity::class.java, opened).setup().get()
        onScreen(form, form.mBinding.phoneInput).setText("王芳") // 用户名
        onScreen(form, form.mBinding.codeInput).setText("王芳") // 真实姓名
        tapWord(form, "女")
        tapWord(form, "注册")
        val member = waitFor { customers.members.firstOrNull { it.mobile == "13900009999" } }
        assertEquals("王芳" to false, member.userName to member.male)
    }

    /** A serial's fragment that no member matches (暂无数据): 序列号模糊搜索 lists the order whose unit's serial holds it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aSerialFragmentFindsTheOrderOfThatUnit() {
        AppConfig.baseUrl = server.baseUrl // as the start points it
        memberCards.orders += MemberSearchStandIn.Order("13900005678", "7301", "NJ01", "iPhone 15", "已完成", "2026-12-01 10:00", imei = "860000000000301")
        val (activity, _) = searchMember("000000301") { "序列号模糊搜索" in it }
        tapWord(activity, "序列号模糊搜索")
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(laidOut(content)).takeIf { "iPhone 15：7301" in it } }
    }

    /** Job 12's second half: the card shows the member's diamonds, benefits and last order; 加单 opens the order form for them. */
    @Test
    fun theCardsAddOrderButtonOpensTheOrderFormForTheMember() {
        memberCards.points["13900005678"] = 2500
        memberCards.diamonds["13900005678"] = 3
        memberCards.orders += MemberSearchStandIn.Order("13900005678", "O1", "NJ01", "iPhone 15 256G", "已付款", "2026-12-01 10:00")
        val (activity, shown) = searchMember("13900005678") { texts -> "会员权益" in texts && texts.any { "iPhone 15 256G" in it } }
        assertTrue(shown.toString(), shown.any { "2500" in it } && "3" in shown)
        assertTrue(clickText(activity.findViewById(android.R.id.content), "加单"))
        val opened = shadowOf(activity).nextStartedActivity
        assertTrue(opened.toUri(0), opened.getStringExtra("url")!!.endsWith("/m/order/add?userId=302&isIdentificationCodeAdd=1"))
    }

    /**
     * A member added to an order without their identification code: 加单 asks for a reason first; a
     * reason under 5 characters or without Chinese keeps the dialog open, a valid one is saved for the
     * member (type 1, an order) and only then the order form opens.
     */
    @Test
    fun addingAnOrderWithoutTheMembersCodeAsksForAReasonFirst() {
        memberCards.withoutCode += "13900005678"
        val (activity, _) = searchMember("13900005678") { "加单" in it }
        assertTrue(clickText(activity.findViewById(android.R.id.content), "加单"))
        val dialog = ShadowDialog.getLatestDialog()
        val panel = dialog.window!!.decorView
        val input = panel.touchables.filterIsInstance<EditText>().single()
        // The app's toast carries its text in its own view.
        fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
        fun confirm(reason: String) {
            input.setText(reason)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(clickText(panel, "确定"))
        }

        confirm("忘带码")
        assertEquals("至少输入5个字", toast())
        confirm("forgot the code")
        assertEquals("原因必须包含中文", toast())
        assertTrue(dialog.isShowing && memberCards.reasons.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)

        confirm("顾客忘带识别码")
        assertFalse(dialog.isShowing)
        val opened = waitFor { shadowOf(activity).nextStartedActivity }
        assertTrue(opened.toUri(0), opened.getStringExtra("url")!!.endsWith("/m/order/add?userId=302&isIdentificationCodeAdd=0"))
        val saved = memberCards.reasons.single()
        assertEquals(listOf("302", "顾客忘带识别码", "1"), listOf(saved.userId, saved.reason, saved.type.toString()))
    }

    /** A second member searched on the same screen without their code: the reason is saved for that member, not the first. */
    @Test
    fun aReasonIsSavedForTheMemberSearchedLast() {
        memberCards.withoutCode += "13900005678"
        memberCards.withoutCode += "13900001234"
        val (activity, _) = searchMember("13900005678") { "李雷" in it && "加单" in it }
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("13900001234")
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(laidOut(content)).takeIf { "王小明" in it && "加单" in it } }
        assertTrue(clickText(content, "加单"))
        val panel = ShadowDialog.getLatestDialog().window!!.decorView
        panel.touchables.filterIsInstance<EditText>().single().setText("顾客忘带识别码")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(clickText(panel, "确定"))
        val saved = waitFor { memberCards.reasons.singleOrNull() }
        assertEquals("301", saved.userId)
    }

    /** A card's growth row bound again (recycled) for a member without a rise shows no tint left from the member before. */
    @Test
    fun aRecycledGrowthRowDropsTheEarlierMembersTint() {
        val row = HomeSearchUserInfoGrowthItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        fun member(json: String) = GrowthItem(Gson().fromJson(json, HomeSearchUserData::class.java))
        GrowthDelegate().bindBinding(row, member("""{"growthValue": "120", "gRate": "5%", "gValueBg": "#FF7F00", "gValueIcon": ""}"""))
        GrowthDelegate().bindBinding(row, member("""{"growthValue": "80"}"""))
        assertNull(row.contentLayout.background)
    }
}
