/*
 * A settings screen whose rows open the to-do configuration page, the security route, cache
 * clearing, logout, ShortcutActivity, device info, a dark mode picker and network diagnosis.
 * onCreate sets statusBarEnabled before the base onCreate runs, then inflates the layout and
 * registers on the bus. It then hides the rows the device cannot use and binds the clicks. The
 * dark mode picker is a lazily built SelectDialog; its callback writes the chosen label into
 * titleText, which refreshViews also fills at start. A bus message with code 10019 finishes the
 * screen.
 */
package com.ch999.soldalin.user.view.activity

import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import app.common.AppConfig
import config.TodoConfig
import app.databinding2.UserCenterBinding
import devtools.ActivityOpener
import common.dialog.SelectDialog
import app.util4.PageRouter
import app.intent.IntentLauncher
import app.contacts.config.ContactCacheConfig
import router.Router
import app.permission.FullScreenAdapter
import bar.BarHelper
import app.ui2.NightModeUtils
import app.util4.AppUtils
import app.util4.CacheCleaner
import com.squareup.otto.Subscribe

class SettingActivity : SoldalinBaseActivity() {

    private lateinit var binding: UserCenterBinding

    /**
     * Built on the first tap of containerTop; a null selection shows an empty label and passes ""
     * to setNightMode.
     */
    private val profileHelper by lazy {
        SelectDialog(this,
            { item ->

                binding.titleText.text = item?.name ?: ""

                NightModeUtils.setNightMode(item?.value ?: "")
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate, so the base class already sees it while it runs.
        statusBarEnabled = false

        super.onCreate(savedInstanceState)

        BarHelper.with(this).darkFont(false)

        binding = UserCenterBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Registered after the layout is set; the matching unregister is in onDestroy.
        MainThreadBus.getInstance().register(this)

        refreshViews()
        bindClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        when (postEvent.code) {
            10019 -> {
                finish()
            }
        }
    }

    private fun bindClicks() {

        binding.rowSettings.setOnClickListener {

            var schemeUrl = TodoConfig.configUrl

            if (schemeUrl.isNullOrEmpty()) {
                schemeUrl = AppConfig.moaUrl + "/#/todolist/config"
            }

            PageRouter.openUrl(this, schemeUrl)
        }

        binding.rowAddress.setOnClickListener {

            Router.RouteBuilder()
                .path("app/security")
                .from(this)
                .navigate()
        }

        binding.rowOrders.setOnClickListener {

            // Confirming clears the contact cache, then the app cache, then shows a success
            // message; cancel has no listener and only closes the dialog.
            UiUtils.createTwoButtonDialog(context,
                "温馨提示",
                "确定要清除缓存吗？",
                "清除",
                "取消",
                false,
                { _, _ ->
                    ContactCacheConfig.clear()
                    CacheCleaner.getInstance()
                        .clearCache(this)
                    DialogUtils.showWarningMessage(context, "清除缓存成功！")

                }, null)
        }

        binding.backButton.setOnClickListener {

            UiUtils.createTwoButtonDialog(context,
                "温馨提示",
                "确定退出登录吗？",
                "确定",
                "取消",
                false,
                { _, _ ->

                    AppUtils.logout(context!!, "");
                    // The login route opens only after logout has run, and this screen then
                    // closes.
                    Router.RouteBuilder()
                        .path("login")
                        .context(context)
                        .navigate()
                    finish()
                }, null)
        }

        // Returning true consumes the long press, so no click is also delivered.
        binding.divider.setOnLongClickListener {

            ActivityOpener.openAll(this)

            true
        }

        binding.rowFavorite.setOnClickListener {

            IntentLauncher.startActivity(this, ShortcutActivity::class.java)
        }

        binding.rowCoupons.setOnClickListener {

            PageRouter.openUrl(this, "app/native/deviceInfo")
        }

        binding.containerTop.setOnClickListener {

            profileHelper.show()
        }

        binding.containerBottom.setOnClickListener {

            // Diagnosis targets the same moaUrl host the rest of the app uses.
            val intent = Intent(context, NetDiagnosisActivity::class.java)
            intent.putExtra("host", AppConfig.moaUrl)
            startActivity(intent)
        }
    }

    private fun refreshViews() {

        // The third argument is true only when night mode is not active.
        FullScreenAdapter.adjustViewForFullScreen(this,
            binding.divider3,
            !NightModeUtils.isNightModeActive(this)
        )

        // Shortcuts need API level 25
        var visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

        // The shortcut row and its divider are hidden together below API 25.
        binding.rowFavorite.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.divider1.visibility = if (visibility) View.VISIBLE else View.GONE

        NightModeUtils.tintIcon(binding.toolbar.getLeftImageButton())

        // The same flag is reused for dark mode support, which controls the picker row, its
        // divider and the label.
        visibility = NightModeUtils.supportsForceDark()

        binding.divider2.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.containerTop.visibility = if (visibility) View.VISIBLE else View.GONE

        // The current mode label is filled only when the picker is visible.
        if (visibility) {
            binding.titleText.text = NightModeUtils.getNightModeLabel()
        }
    }
}
