/*
 * Builds an about screen that shows the app version, a filing number with a clickable lookup link,
 * and a list of entries. onCreate inflates the binding, then initItems fills the items list before
 * setupViews first reads the lazy adapter. Item clicks look up the tapped entry in that list and
 * pass it to openItem, which routes the entry's link or launches UpgradeLogActivity.
 */
package com.ch999.soldalin.user.view.activity

import app.user.adapter.AboutUsAdapter
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util4.PageRouter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import common.StringUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.user.bean.AboutUsData
import com.ch999.upgrade.UpgradeLogActivity
import app.databinding2.ActivityListBinding
import app.intent.IntentLauncher
import app.res2.AboutUsItems
import app.res2.ColorRes
import app.res2.StringResourceIds
import router.Router
import app.permission.FullScreenAdapter
import app.ui2.ColorUtils2
import app.ui2.NightModeUtils

class AboutUsActivity : SoldalinBaseActivity() {
    lateinit var binding: ActivityListBinding
    private val items: MutableList<AboutUsData> = mutableListOf()
    /**
     * Lazy, so the adapter is built only when setupViews first reads it, which is after initItems
     * has filled the list.
     */
    private val adapter: AboutUsAdapter by lazy { AboutUsAdapter(items) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initItems()
        setupViews()
    }
    private fun openItem(data: AboutUsData) {
        val link = data.link

        // An entry with a non-empty link always goes through the router, and the label is checked
        // only when the link is null or empty. An entry with both a link and the update-log label
        // therefore opens the link, and an entry with neither does nothing.
        if (!link.isNullOrEmpty()) {
            Router.RouteBuilder()
                .url(data.link)
                .context(this)
                .open()
        } else if (data.funName == "更新日志") {
            IntentLauncher.startActivity(this, UpgradeLogActivity::class.java, emptyArray<Pair<String, Any?>>())
        }
    }
    private fun initItems() {
        items += AboutUsData(AboutUsItems.updateLog, "更新日志")
        items += AboutUsData(AboutUsItems.privacyPolicy, "隐私政策", "https://www.company.example/doc/privacy?hideStoreSelect=1")
        items += AboutUsData(AboutUsItems.userAgreement, "用户协议", "https://www.company.example/doc/user?hideStoreSelect=1")
    }
    private fun setupViews() {
        statusBarEnabled = false
        // This is true in day mode and false in night mode, and the value is passed to the
        // full-screen adjustment below.
        val statusBarColorDimmed = !NightModeUtils.isNightModeActive(this)
        FullScreenAdapter.adjustViewForFullScreen(this, null, statusBarColorDimmed)
        binding.emptyView.text = "${getString(StringResourceIds.versionPrefix)} ${StringUtils.getAppVersion(this)}"
        binding.titleView.text = "APP备案号：滇ICP备06002001号-18A"
        SpanUtils.with(binding.subtitleView)
            .append("查询链接：")
            .append("https://beian.miit.gov.cn/")
            .setBold()
            .setClickSpan(ColorUtils2.getColor(ColorRes.linkColor), false) { _ -> PageRouter.openUrl(context, "https://beian.miit.gov.cn/")
            }
            .create()
        // Removes the highlight that TextView draws behind a clickable span when it is tapped.
        binding.subtitleView.highlightColor = Color.TRANSPARENT
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AboutUsActivity)
            adapter = this@AboutUsActivity.adapter
        }
        // getOrNull ignores a position outside the list instead of throwing.
        adapter.setOnItemClickListener { _, _, position -> items.getOrNull(position)?.let(::openItem) }
        updateToolbarTopMargin()
        with(NightModeUtils) { binding.iconView.applyDarkAlpha() }
    }

    private fun updateToolbarTopMargin() {
        val layoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Moves the toolbar down by the status bar height, and assigning layoutParams back makes
        // the view lay out again with the new margin.
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        binding.toolbar.layoutParams = layoutParams
    }
}
