package com.ch999.soldalin.store.location.view

import host.startManifestProviders
import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import app.common.AppConfig
import com.ch999.soldalin.R
import host.idleUntil
import host.initAppHttpClient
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
import server.BackendStandIn
import server.StoreStandIn

/** A store without a saved position gets the device's position as its own. */
@RunWith(RobolectricTestRunner::class)
class StoreLocationManageActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendStandIn
    private lateinit var stores: StoreStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData().start()
        stores = StoreStandIn(server).install()
        stores.addStore("1001", StoreStandIn.Store("11", "NJ01", "南京店", "南京市鼓楼区中山路1号"))
        AppConfig.moaUrl = server.moaUrl("1001")
        initAppHttpClient()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun submitsTheDevicePositionForTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 32.06
                longitude = 118.78
                time = System.currentTimeMillis()
            }
        )
        val intent = Intent(app, StoreLocationManageActivity::class.java).putExtra("areaCode", "NJ01")
        val activity = Robolectric.buildActivity(StoreLocationManageActivity::class.java, intent).setup().get()
        val storeName = activity.findViewById<TextView>(R.id.tv_store_name)
        val storeLocation = activity.findViewById<TextView>(R.id.tv_store_location)
        idleUntil { storeName.text.isNotEmpty() }
        assertEquals("南京店", storeName.text.toString())
        assertEquals("门店位置：未设置", storeLocation.text.toString())

        activity.findViewById<Button>(R.id.btn_locate).performClick()
        idleUntil { activity.findViewById<Button>(R.id.btn_submit).isEnabled }
        activity.findViewById<Button>(R.id.btn_submit).performClick()
        idleUntil { stores.stores["1001"]!!.first().latitude != null && storeLocation.text.contains("32.06") }

        val store = stores.stores["1001"]!!.first()
        assertEquals(32.06, store.latitude!!, 1e-6)
        assertEquals(118.78, store.longitude!!, 1e-6)
        assertTrue(storeLocation.text.toString(), storeLocation.text.contains("118.78"))
    }
}
