package com.ch999.soldalin.user.view.fragment

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui2.UserSession
import com.ch999.soldalin.user.bean.MineData
import com.ch999.soldalin.user.bean.MineMenuBean
import com.ch999.soldalin.user.bean.MineMenuItemBean
import host.idleUntil
import host.laidOut
import host.shownTexts
import host.signInDemoUser
import host.signOutAndStop
import host.startManifestProviders
import host.startWithUserCentre
import server.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.util4.AppInitializer
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter

/** The me tab shows the signed-in user and the tenant's menu; it lists only menu groups that have entries; the feedback entry joins the last group when enabled. */
@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {

    @Before
    fun start() {
        startManifestProviders()
        AppInitializer(RuntimeEnvironment.getApplication()).setupHttpClient()
    }

    @After
    fun reset() = UserSession.setTestAccount(false)

    private fun shownItems(feedback: Boolean): Int {
        UserSession.setTestAccount(feedback)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.viewModel!!.mineResult.value = Result.success(
            MineData(list = listOf(
                MineMenuBean(items = mutableListOf(MineMenuItemBean("设置"))),
                MineMenuBean(items = mutableListOf())
            ))
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The header row is not part of the data.
        return (findList(fragment.requireView())!!.adapter as BaseQuickAdapter<*, *>).data.size
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun emptyGroupIsHidden() = assertEquals(1, shownItems(feedback = false))

    @Test
    fun feedbackFillsLastGroup() = assertEquals(2, shownItems(feedback = true))

    @Test
    fun showsTheSignedInUserAndTheTenantsMenu() {
        val server = BackendStandIn.withDemoData()
        startWithUserCentre(server).mineMenus["1001"] = listOf(listOf("设置" to "app/setting"))
        signInDemoUser(server)
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = MyFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fun shown() = shownTexts(laidOut(fragment.requireView()))
            idleUntil { shown().containsAll(listOf("演示用户", "设置")) }
            assertTrue(shown().toString(), shown().containsAll(listOf("演示用户", "设置")))
        } finally {
            signOutAndStop(server)
        }
    }
}
