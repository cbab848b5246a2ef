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
import com.ch999.soldalin.view.activity.MainActivity
import com.ch999.upgrade.JiujiUpgradeActivity
import com.ch999.upgrade.entity.UpdateBean
import host.StartApp
import host.rowOf
import host.startTenantBackend
import host.waitFor
import host.clickText
import host.onScreen
import host.textViewOf
import org.robolectric.shadows.ShadowDialog
import host.startedAlbum
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import host.centreColour
import host.installMediaStore
import kotlin.math.abs
import server.UpgradeStandIn
import server.UserCenterStandIn

/** The me tab shows the signed-in user and lists only menu groups that have entries; the feedback entry joins the last group when enabled; its update entry checks for a newer release; its avatar takes a picture ticked in the album and the header shows it. */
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
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun updateEntryOpensTheUpgradeScreenOfTheNewerRelease() {
        val app = RuntimeEnvironment.getApplication()
        val server = BackendStandIn.withDemoData()
        val centre = UserCenterStandIn(server).install().apply { mineMenus += listOf("应用更新" to "") }
        UpgradeStandIn(server).install().releases += UpgradeStandIn.Release(app.packageName, "Soldalin", "1.1", "修复已知问题", "2024-05-01")
        try {
            startTenantBackend(server)
            StartApp.pointAppAt(server.baseUrl)
            signInDemoUser(server)
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = screen.get()
            main.binding.rbMe.performClick()
            val content = main.findViewById<View>(android.R.id.content)
            idleUntil { rowOf(content, "应用更新") != null }
            assertTrue(shownTexts(laidOut(content)).toString(), shownTexts(content).contains("演示用户"))

            rowOf(content, "应用更新")!!.performClick()

            // The app (version 1.0 in its manifest) asks with its version; 1.1 is newer, so the upgrade screen opens.
            val upgrade = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == JiujiUpgradeActivity::class.java.name } }
            assertEquals("1.1", (upgrade.getSerializableExtra("update_data") as UpdateBean).versionName)

            // The avatar: 相册 and a picture of the phone ticked; the upload becomes the user's avatar, the app says so,
            // and the header shows it from the back end's answer asked after the change, also once the page resumes.
            val path = "/small-oa/app/api/sys-user/personal-center/v4"
            val answered = java.util.Collections.synchronizedList(mutableListOf<String>())
            server.routeOf("GET", path)!!.let { answer -> server.route("GET", path) { answered += centre.avatars[BackendStandIn.DEMO_PHONE].orEmpty(); answer(it) } }
            installMediaStore()
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val avatar = onScreen(main, main.findViewById<ImageView>(com.ch999.soldalin.R.id.avatar)).apply { performClick() }
            assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "相册"))
            val album = startedAlbum { screen.pause() }
            val cell = waitFor { album.findViewById<RecyclerView>(com.ch999.soldalin.R.id.picture_recycler).takeIf { it.adapter?.itemCount == 3 }?.let { laidOut(it).getChildAt(0) } }
            val picture = waitFor { (cell.findViewById<ImageView>(com.ch999.soldalin.R.id.ivPicture).drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } }
            onScreen(album, cell.findViewById<View>(com.ch999.soldalin.R.id.btnCheck)).performClick()
            val asked = answered.size
            onScreen(album, album.findViewById<View>(com.ch999.soldalin.R.id.picture_right)).performClick()
            screen.resume() // the album closes
            idleUntil(seconds = 15) { textViewOf(ShadowDialog.getLatestDialog().window!!.decorView, "头像修改成功") != null }
            assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("头像修改成功"))
            fun shown(asked: Int) = waitFor { (answered.size > asked && answered.last().contains("/files/") &&
                listOf(16, 8, 0).all { abs((centreColour(onScreen(main, avatar)) shr it and 0xFF) - (picture shr it and 0xFF)) <= 12 }).takeIf { it } }
            shown(asked)
            answered.size.let { screen.pause().resume(); shown(it) }
        } finally {
            signOutAndStop(server)
        }
    }
}
