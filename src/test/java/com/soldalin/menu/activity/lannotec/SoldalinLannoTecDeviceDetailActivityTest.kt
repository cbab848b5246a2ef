package com.soldalin.menu.activity.lannotec

import android.content.Intent
import android.view.View
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import server.LannoTecStandIn

/** A bound cutter's detail names the store it belongs to (the manager opens it so once the cutter answers over Bluetooth). */
@RunWith(RobolectricTestRunner::class)
class SoldalinLannoTecDeviceDetailActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val lannoTec = LannoTecStandIn(server).install()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun boundCuttersDetailNamesItsStore() {
        startManifestProviders()
        lannoTec.areas["11"] = "NJ01"
        val cutter = lannoTec.addCutter("A3F5", "11", "前台切膜机")
        startTenantBackend(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), SoldalinLannoTecDeviceDetailActivity::class.java)
            .putExtra("deviceId", cutter.id).putExtra("addDevice", false)
        val activity = Robolectric.buildActivity(SoldalinLannoTecDeviceDetailActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).takeIf { "NJ01" in it && "前台切膜机" in it } }
    }
}
