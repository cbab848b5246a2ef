package com.ch999.soldalin.base.vew.activity

import host.startManifestProviders
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.R
import com.ch999.soldalin.SoldalinApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** The base activity every screen extends: loading dialog, network banner, view-model wiring. */
@RunWith(RobolectricTestRunner::class)
class SoldalinBaseActivityTest {

    class PlainActivity : SoldalinBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    class CountingViewModel : BaseViewModel<ModelActivity>() {
        var loads = 0
        override fun loadData() {
            loads++
        }
    }

    class ModelActivity : BaseViewModelActivity<CountingViewModel>() {
        override fun getViewModelClass(): Class<CountingViewModel> = CountingViewModel::class.java
    }

    /** Robolectric creates manifest providers only on first use: start the init ones as Android does. */
    @Before
    fun startInitProviders() {
        startManifestProviders()
    }

    private fun setNetwork(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, connected,
            if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        )
        shadowOf(cm).setActiveNetworkInfo(if (connected) info else null)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadingDialogShowsAndHides() {
        assertTrue(RuntimeEnvironment.getApplication() is SoldalinApplication)
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        activity.showLoading()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        activity.dismissLoading()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noNetworkBannerFollowsConnectivity() {
        setNetwork(true)
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        assertNull(activity.findViewById(R.id.noNetworkSettings))
        setNetwork(false)
        assertNotNull(activity.findViewById(R.id.noNetworkSettings))
        setNetwork(true)
        assertNull(activity.findViewById(R.id.noNetworkSettings))
    }

    @Test
    fun viewModelIsBoundAndLoads() {
        val activity = Robolectric.buildActivity(ModelActivity::class.java).setup().get()
        val vm = activity.viewModel!!
        assertSame(activity, vm.view)
        assertEquals(1, vm.loads)
    }
}
