/*
 * Configures the shared device connection screen. It reads the cached area once and shows its code
 * as the title and its name as the subtitle. It also supplies the repository and the permission
 * dialogs, and on confirm opens the area-change route. An area that comes back in an intent is
 * passed on to setAreaInfo.
 */
package com.soldalin.menu.activity.lannotec

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.soldalin.base.bean.AreaBean
import lannotec.connect.LannoTecConnectActivity
import app.api.LannoTecRepository
import app.core.PermissionDialogProvider
import presenter.DialogHelper
import app.ColorRes
import router.Router
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils

class SoldalinLannoTecDeviceDetailActivity : LannoTecConnectActivity() {

    /**
     * Loaded lazily on first access and then kept for the activity's lifetime, so a cache change
     * made after that is not seen here. It is null when nothing parsable is cached.
     */
    val areaData: AreaBean.AreaData? by lazy { LannoTecDeviceDetailAreaLoader().invoke() }

    override fun getDeviceType(): Int = 2
    override fun getPageMode(): Int = 2
    override fun createRepository(): ILannoTecRepository = LannoTecRepository()
    override val presenter: DialogHelper get() = PermissionDialogProvider(this)
    /**
     * Both texts fall back to an empty string when no area is cached or the field is null.
     */
    override fun getTitleText(): String = areaData?.code.orEmpty()
    override fun getSubtitleText(): String = areaData?.area.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenAdapter.applyStatusBarStyle(
            this,
            ContextCompat.getColor(this, ColorRes.statusBar),
            !NightModeUtils.isNightModeActive(this),
        )
    }

    /**
     * Opens the area-change route with changeAll false and request code 111.
     */
    override fun onConfirmClick() {
        val bundle = Bundle().apply {
            putBoolean("changeAll", false)
        }
        Router.Builder()
            .url("app/changeArea")
            .bundle(bundle)
            .requestCode(111)
            .context(this)
            .go()
    }

    override fun onScanResult(intent: Intent?) {
        // Returns without change when the intent is null or has no areaInfo extra. The as? cast
        // also yields null for an extra of another type.
        val result = intent?.getSerializableExtra("areaInfo") as? AreaBean.AreaData ?: return
        setAreaInfo(result.area, result.code)
    }
}
