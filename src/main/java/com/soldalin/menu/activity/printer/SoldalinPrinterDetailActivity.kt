/*
 * Specializes the printer setup screen with the printer repository and permission dialogs. It
 * shows the cached area code and name as title and subtitle. scanPrinter opens the area-change
 * route, and an area returned in an intent is applied through setArea.
 */
package com.soldalin.menu.activity.printer

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.soldalin.base.bean.AreaBean
import app.core.PermissionDialogProvider
import presenter.DialogHelper
import printer.setup.PrinterSetupActivity
import app.base.network.PrinterRepository
import app.ColorRes
import router.Router
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils

class SoldalinPrinterDetailActivity : PrinterSetupActivity() {

    /**
     * Read from the cache once on first use and then kept. It is null when nothing parsable is
     * stored.
     */
    private val areaData: AreaBean.AreaData? by lazy { PrinterDetailAreaLoader().invoke() }

    override val presenter: DialogHelper get() = PermissionDialogProvider(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenAdapter.applyStatusBarStyle(
            this,
            ContextCompat.getColor(this, ColorRes.statusBar),
            !NightModeUtils.isNightModeActive(this),
        )
    }

    override fun createRepository(): IPrinterRepository = PrinterRepository()
    /**
     * The code becomes the title and the area name the subtitle; each is empty when missing.
     */
    override fun getTitleText(): String = areaData?.code.orEmpty()
    override fun getSubtitleText(): String = areaData?.area.orEmpty()
    /**
     * Only launches the area-change route with changeAll false and request code 111; it starts no
     * scan of its own.
     */
    override fun scanPrinter() {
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
    override fun onWifiResult(intent: Intent) {
        // Returns without change when the areaInfo extra is absent or is not an AreaData.
        val result = intent?.getSerializableExtra("areaInfo") as? AreaBean.AreaData ?: return
        setArea(result.area, result.code)
    }
}
